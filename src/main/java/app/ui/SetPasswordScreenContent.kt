/*
 * Lays out a four-digit password entry screen with a title, a hint, a row of four square
 * single-character fields and a bottom button. The caller supplies the four text states, the focus
 * requesters, the focus manager, the view model and the nav controller, so this class only reads
 * and writes state it is handed. Typing into a field stores the character and moves focus to the
 * next field through the requester attached to it. Focus is cleared after the fourth field. The
 * button passes the same four holders to PasswordCheckAction, which runs when the button is
 * tapped.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.compose.CompactTextField
import app.theme.AppColors
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel

/**
 * The class holds references only. The digit states and requesters live as long as the caller
 * keeps them, so typed values survive recompositions of invoke and are not reset by it. Each
 * digitNFocus is attached to field N+1, not field N: initialFocus sits on the first field,
 * digit1Focus on the second and digit3Focus on the fourth.
 */
class SetPasswordScreenContent(
    private val initialFocus: FocusRequester,
    private val digit1Focus: FocusRequester,
    private val digit2Focus: FocusRequester,
    private val focusManager: FocusManager,
    private val digit3Focus: FocusRequester,
    private val digit1: MutableState<String>,
    private val digit2: MutableState<String>,
    private val digit3: MutableState<String>,
    private val digit4: MutableState<String>,
    private val dataStoreViewModel: DataStoreViewModel,
    private val navController: NavController,
) {
    /**
     * Declared as operator invoke so an instance can be called like a composable function, as in
     * content(padding).
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // The caller's padding is applied first and the 21dp horizontal inset is added inside it,
        // so with 16dp side padding the content starts 37dp from each edge. The two Columns are
        // siblings in this Box, so the button column is drawn over the scrolling area at the
        // bottom instead of being placed after it.
        Box(
            Modifier
                .padding(paddingValues)
                .padding(horizontal = 21.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this column scrolls; the button column outside it stays pinned to the bottom of
            // the Box.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                // The 45dp top padding sets the gap between the top of the padded Box and the
                // title.
                Text(
                    text = stringResource(R.string.password_setting),
                    color = AppColors.textPrimary,
                    fontSize = 22.sp,
                    modifier = Modifier
                        .padding(
                            top = 45.dp,
                        ),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                    )
                )

                Text(
                    text = stringResource(R.string.please_fill_four_password),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(
                            top = 11.dp,
                        )
                )

                // spacedBy(15dp) puts three 15dp gaps between the four fields, and weight(1f)
                // splits the rest of the width evenly. aspectRatio(1f) then makes each cell
                // square, so a 325dp row gives (325 − 45) / 4 = 70dp cells. background comes
                // before padding, so the colored square covers the full cell and the 12dp inset
                // only narrows the text area.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    modifier = Modifier
                        .padding(
                            top = 27.dp,
                        )
                ) {
                    // Each digit field moves focus to the next one once a digit is entered
                    CompactTextField(
                        value = digit1.value,
                        onValueChange = {
                            digit1.value = it
                            if (it.isNotEmpty()) digit1Focus.requestFocus()
                        },
                        placeholder = "",
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(
                                color = Color(0xFF242633),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                        focusRequester = initialFocus,
                        maxLength = 1
                    )

                    // A non-empty value here sends focus to digit2Focus, which is the third field.
                    // An empty value, as after deleting the character, requests nothing, so focus
                    // stays put and does not step back.
                    CompactTextField(
                        value = digit2.value,
                        onValueChange = {
                            digit2.value = it
                            if (it.isNotEmpty()) digit2Focus.requestFocus()
                        },
                        placeholder = "",
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(
                                color = Color(0xFF242633),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                        focusRequester = digit1Focus,
                        maxLength = 1
                    )

                    // This field follows the same pattern one step later: a non-empty value sends
                    // focus to digit3Focus on the fourth field.
                    CompactTextField(
                        value = digit3.value,
                        onValueChange = {
                            digit3.value = it
                            if (it.isNotEmpty()) digit3Focus.requestFocus()
                        },
                        placeholder = "",
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(
                                color = Color(0xFF242633),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                        focusRequester = digit2Focus,
                        maxLength = 1
                    )

                    // The last field has no next field, so a non-empty value clears focus instead,
                    // which ends the chain.
                    CompactTextField(
                        value = digit4.value,
                        onValueChange = {
                            digit4.value = it
                            if (it.isNotEmpty()) focusManager.clearFocus()
                        },
                        placeholder = "",
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(
                                color = Color(0xFF242633),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                        focusRequester = digit3Focus,
                        maxLength = 1
                    )
                }
            }

            // Aligned BottomCenter inside the outer Box, this column ignores the scroll position
            // of the fields above.
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
            ) {
                // Tapping joins the four fields in order, saves a full code and opens the success
                // page; a short code only shows its toast. The clip comes before clickable and
                // background, so the ripple and the gradient share the 33dp rounded shape. At 47dp
                // high, the ends are fully rounded.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .clickable(onClick = remember(dataStoreViewModel, navController) {
                            // Only the view model and nav controller are remember keys, so the
                            // same action object is reused across recompositions while those two
                            // stay the same. The digit holders are not keys because they are fixed
                            // fields of this instance.
                            PasswordCheckAction(dataStoreViewModel, navController, digit1, digit2, digit3, digit4, 1)
                        })
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    AppColors.gradientStart,
                                    AppColors.gradientEnd
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses a fixed Color.White rather than an AppColors value like the
                    // texts above.
                    Text(
                        text = stringResource(R.string.change),
                        fontSize = 15.sp,
                        color = Color.White
                    )
                }

                // The 49dp spacer holds the button that far above the bottom of the padded Box.
                // Without it, the button would sit flush against the bottom edge.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                )
            }
        }

    }
}
