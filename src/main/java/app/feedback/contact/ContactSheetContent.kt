/*
 * Draws a sheet body that lists feedback types and lets the user mark one and confirm it. Tapping
 * a row writes only selectedFeedback, and that redraws the check icons. The confirm button copies
 * that pick into formFeedback and clears sheetVisible. The rows come from feedbackList, so a
 * change in its load state redraws them.
 */
package app.feedback.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FeedbackBean

import app.common.AgreementsUiState
import app.common.PaySuccess

import app.theme.AppColors

@Composable
fun ColumnScope.ContactSheetContent(
    feedbackList: State<AgreementsUiState>,
    selectedFeedback: MutableState<FeedbackBean>,
    formFeedback: MutableState<FeedbackBean>,
    sheetVisible: MutableState<Boolean>,
) {
    // Background comes before clip in this chain, so the clip does not cut the background colour.
    // Only the drawing after the clip is rounded.
    Column(
        modifier = Modifier
            .background(AppColors.sheetBackground)
            .clip(RoundedCornerShape(5.dp))
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(top = 22.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.type),
            color = AppColors.textPrimary,
            fontSize = 15.sp,
        )
        // Reading the state value here ties recomposition of this block to changes in the loaded
        // types.
        val selectedFeedbackValue = feedbackList.value

        // While the types load or after they fail, the sheet shows no rows.
        (selectedFeedbackValue as? PaySuccess<List<FeedbackBean>>)?.data?.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(43.dp)
                    .padding(top = 12.dp)
                    .clickable {
                        // Only the pending pick changes here. formFeedback keeps its old type
                        // until the confirm button is tapped.
                        selectedFeedback.value = item
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // A null label gives the row empty text, but the row can still be tapped.
                Text(
                    text = item.label ?: "",
                    color = AppColors.textPrimary,
                    fontSize = 15.sp
                )
                // Rows are matched to the pick by their value field, not by object identity. Two
                // types with equal value both show as selected.
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(
                        if (item.value == selectedFeedback.value.value) {
                            R.drawable.select_feedback
                        } else R.drawable.unselect_feedback
                    ),
                    contentDescription = null
                )
            }
        }
        Spacer(modifier = Modifier.height(37.dp))
        // The horizontal padding comes before clickable, so the outer 24 dp on each side of the
        // button do not respond to taps.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(33.dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            AppColors.gradientStart,
                            AppColors.gradientEnd
                        )
                    )
                )
                .height(47.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clickable {
                    // Puts the chosen type into the form and closes the sheet.
                    formFeedback.value = selectedFeedback.value
                    sheetVisible.value = false
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.confirm),
                color = AppColors.buttonText,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
