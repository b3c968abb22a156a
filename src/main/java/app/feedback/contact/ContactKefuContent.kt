/*
 * Builds a feedback form as a composable whose values all live in state objects held by the
 * caller. Calling the instance lays out a scrolling area with a header, a question type row, a
 * description box, a row of screenshot slots and a contact field, then a submit button and a
 * bottom spacer that stay outside the scroll. Taps are routed to QuestionTypeClick, StateSetter,
 * AttachmentPicker and submitFeedback, each given the shared state objects rather than copies of
 * their values. Composition reads every shown value from these states, so changes made by any
 * handler bring the matching part of the form up to date.
 */
package app.feedback.contact

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FeedbackBean
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import app.theme.AppColors.cardBackground as CardBackground
import app.theme.AppColors.SubmitGradientBottom
import app.theme.AppColors.SubmitGradientTop
import app.theme.AppColors.textPrimary as TextPrimary
import app.theme.AppColors.textSecondary as TextSecondary
import app.ui.compose.CompactTextField
import app.feedback.submitFeedback
import app.feedback.StateSetter

/**
 * Renders the feedback form over state owned by the caller. Typing writes descriptionState and
 * contactState directly. Files, permissionDialogState and the other states are handed on to the click, pick
 * and submit handlers.
 */
class ContactKefuContent(
    val viewModel: ContactKefuViewModel,
    val context: Context,
    val feedbackState: MutableState<FeedbackBean>,
    val descriptionState: MutableState<String>,
    val files: SnapshotStateList<FileEntry>,
    val permissionDialogState: MutableState<Boolean>,
    val contactState: MutableState<String>,
) {

    /**
     * Being an operator invoke, an instance is called like a composable function, for example
     * content(innerPadding). The padding is applied only to the scrolling column, not to the
     * button below it.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Stacks three children from the top: the scrolling form, the submit button and a 50dp
        // spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight makes this column take the height left over after the button and spacer,
            // which gives verticalScroll a bounded height and keeps the button pinned below the
            // scroll area. The 19dp side inset comes after the weight, so it narrows the content
            // rather than the scroll area.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 19.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.can_help_you),
                    modifier = Modifier.padding(top = 31.dp),
                    color = TextPrimary,
                    fontSize = 16.sp
                )
                Text(
                    text = stringResource(R.string.work_hours),
                    modifier = Modifier.padding(top = 6.dp),
                    color = TextSecondary,
                    fontSize = 12.sp
                )
                // Keyed on viewModel, the handler is built once and rebuilt only when a different
                // view model instance arrives, so the clickable below keeps a stable lambda across
                // recompositions.
                val onQuestionTypeClick = remember(viewModel) {
                    QuestionTypeClick(viewModel, 1)
                }
                // The whole 49dp card is the tap target, not just the arrow icon.
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .height(49.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(size = 6.dp))
                        .background(CardBackground.copy(alpha = 0.0982f))
                        .clickable(onClick = onQuestionTypeClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.question_type),
                        modifier = Modifier.padding(start = 20.dp),
                        color = TextPrimary,
                        fontSize = 16.sp
                    )
                    // A null label shows as empty text. The weight stretches this text across the
                    // space between the title and the arrow, and TextAlign.End sets the chosen
                    // label flush against the arrow.
                    Text(
                        text = feedbackState.value.label ?: "",
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .weight(1f),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End
                    )
                    Icon(
                        tint = TextPrimary,
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 13.dp)
                    )
                }
                // Because height comes before the top padding, the 14dp gap is taken out of the
                // 160dp, so the tinted card is 146dp tall. The later padding(16.dp) insets the
                // contents inside the clipped background.
                Column(
                    modifier = Modifier
                        .height(160.dp)
                        .padding(top = 14.dp)
                        .clip(shape = RoundedCornerShape(size = 6.dp))
                        .background(CardBackground.copy(alpha = 0.0982f))
                        .fillMaxWidth()
                        .padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.problem_description),
                        modifier = Modifier,
                        color = TextPrimary,
                        fontSize = 16.sp
                    )
                    // Remembered without keys, so the same lambda and the same descriptionState
                    // object are kept for as long as this composable stays in place. Each
                    // keystroke replaces the whole string, and the next recomposition reads it
                    // back in the field below.
                    val onDescriptionChange = remember {
                        { newValue: String ->
                            descriptionState.value = newValue
                        }
                    }
                    CompactTextField(
                        value = descriptionState.value,
                        onDescriptionChange,
                        15.sp,
                        stringResource(R.string.do_you_have_any_good_suggestions_to_share),
                        modifier = Modifier
                            .padding(top = 11.dp)
                    )
                }
                // Same layout pattern as the description card: 173dp minus the 14dp top gap gives
                // a 159dp tinted card.
                Column(
                    modifier = Modifier
                        .height(173.dp)
                        .padding(top = 14.dp)
                        .clip(shape = RoundedCornerShape(size = 6.dp))
                        .background(CardBackground.copy(alpha = 0.0982f))
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.screenshot_uploaded),
                        modifier = Modifier,
                        color = TextPrimary,
                        fontSize = 16.sp
                    )
                    // Worked counts for the slots: no files gives one blank slot, two files give
                    // three slots with the last one blank, and three files give three slots with
                    // no blank. With more than three, all files are shown and none are blank.
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // An empty entry serves as the add slot while fewer than three files are picked
                        val entries = if (files.size < 3) files + FileEntry()
                        else files
                        // Each remember here is keyed only by its call position in the loop, so
                        // every slot gets its own handler instance. All slots share the same
                        // target: every item's onValueChange writes to permissionDialogState and every
                        // onDelete acts on files. Only the photo passed in tells the items apart.
                        entries.forEach {
                            val onValueChange = remember {
                                StateSetter(permissionDialogState, 9)
                            }
                            val onDelete = remember {
                                AttachmentPicker(files, 1)
                            }
                            // The entry is either a picked FileEntry or the default FileEntry()
                            // used as the add slot. Both kinds get the same two handlers.
                            SelectPhotoItemView(
                                entry = it,
                                onclick = onValueChange,
                                onClose = onDelete
                            )
                        }
                    }
                }
                // Unlike the question type row, this row has no click handler. Input goes only
                // through the text field.
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .height(49.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color = CardBackground.copy(alpha = 0.0982f))
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.contact_information),
                        modifier = Modifier.padding(start = 20.dp),
                        color = TextPrimary,
                        fontSize = 16.sp
                    )
                    // Mirrors the description handler: a keyless remember holding a lambda that
                    // replaces contactState.value on every edit.
                    val onContactChange = remember {
                        { newValue: String ->
                            contactState.value = newValue
                        }
                    }
                    // fillMaxHeight takes the row's full 49dp, and the weight gives the field all
                    // the width to the right of the label. The 20dp end padding matches the
                    // label's start inset.
                    CompactTextField(
                        value = contactState.value,
                        onValueChange = onContactChange,
                        fontSize = 16.sp,
                        placeholder = stringResource(R.string.please_input),
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .padding(end = 20.dp),
                        textAlign = TextAlign.End
                    )
                }
            }
            // Only viewModel and context are keys. The lambda hands submitFeedback the state
            // holders themselves, not their current values, so whatever it reads from them
            // reflects the form at the moment of the tap.
            val onSubmit = remember(viewModel, context) {
                { submitFeedback(viewModel, context, files, feedbackState, descriptionState, contactState) }
            }
            // The 23dp side padding comes before height and clip, so the gradient pill is inset on
            // both sides. The 33dp corner radius is more than half of the 47dp height, and
            // RoundedCornerShape limits it to the half, so both ends are fully round.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 23.dp)
                    .height(47.dp)
                    .clip(shape = RoundedCornerShape(size = 33.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                SubmitGradientTop,
                                SubmitGradientBottom
                            )
                        )
                    )
                    .clickable(onClick = onSubmit),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Alignment.Center) overrides the Box's TopStart content alignment for this
                // text only.
                Text(
                    text = stringResource(R.string.confirm_submission),
                    modifier = Modifier.align(Alignment.Center),
                    color = TextPrimary,
                    fontSize = 15.sp
                )
            }
            // Leaves 50dp of empty space under the submit button, outside the scrolling area.
            Spacer(Modifier.height(50.dp))
        }
    }
}
