/*
 * Draws a four-digit password entry screen in Compose, with a scrollable heading and digit row at
 * the top and a confirm button pinned to the bottom of the same Box. Each digit field shows one
 * MutableState string and hands edits to an action object built around the next field's
 * FocusRequester; the last field gets the FocusManager instead. The confirm button hands all four
 * states, the DataStoreViewModel and the NavController to a PasswordCheckAction. The class keeps
 * no state of its own, because the focus requesters, digit states and navigation objects all come
 * from the caller.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
 * Carries the dependencies of one screen instance. The digit states are shared by the fields that
 * write them and by the confirm action that receives them, so both see the same four strings.
 */
class InputPasswordContent(
    private val firstFocusRequester: FocusRequester,
    private val secondFocusRequester: FocusRequester,
    private val thirdFocusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val fourthFocusRequester: FocusRequester,
    private val digit1State: MutableState<String>,
    private val digit2State: MutableState<String>,
    private val digit3State: MutableState<String>,
    private val digit4State: MutableState<String>,
    private val dataStoreViewModel: DataStoreViewModel,
    private val navController: NavController
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(paddingValues). The caller's padding is applied first and the 21dp horizontal inset
     * inside it, so with a 16dp start inset the content begins 37dp from the edge. fillMaxSize
     * then takes whatever space remains.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // 使用 Box 作为根布局，可以灵活控制内容位置
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 21.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart // 顶部起始位置
        ) {
            // 上面的内容（密码输入区域）
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Sits 45dp below the top of the scrollable column, so the heading stays clear of
                // anything the caller's padding reserves.
                Text(
                    text = stringResource(R.string.enter_the_correct_password),
                    color = AppColors.titleColor,
                    fontSize = 22.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(top = 45.dp)
                )

                // Placed 11dp under the title in the smaller hint color.
                Text(
                    text = stringResource(R.string.please_fill_four_password),
                    color = AppColors.hintColor,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 11.dp)
                )
                // Each field has weight 1f and there are three 15dp gaps, so every field gets a
                // quarter of the leftover width, and aspectRatio(1f) makes it square. On a 320dp
                // row that is (320 − 45) / 4 = 68.75dp per side.
                Row(
                    modifier = Modifier
                        .padding(top = 27.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // remember with no keys builds the action once and reuses it across
                    // recompositions, so the callback instance stays the same. maxLength 1 limits
                    // the field to a single digit, and the 12dp horizontal padding sits inside the
                    // dark rounded background, which insets the centred text.
                    CompactTextField(
                        value = digit1State.value,
                        onValueChange = remember { DigitFocusRequestAction(secondFocusRequester, digit1State, 0) },
                        maxLength = 1,
                        fontSize = 22.sp,
                        modifier = Modifier.weight(1f)
                            .aspectRatio(1.0f)
                            .background(Color(0xFF242633), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp),
                        placeholder = "",
                        textAlign = TextAlign.Center,
                        focusRequester = firstFocusRequester,

                        )
                    // Has the same layout as the first field. Its action is built around the third
                    // field's requester, so the digits chain from left to right.
                    CompactTextField(
                        value = digit2State.value,
                        onValueChange = remember { DigitFocusRequestAction(thirdFocusRequester, digit2State, 1) },
                        maxLength = 1,
                        fontSize = 22.sp,
                        modifier = Modifier.weight(1f)
                            .aspectRatio(1.0f)
                            .background(Color(0xFF242633), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp),
                        placeholder = "",
                        textAlign = TextAlign.Center,
                        focusRequester = secondFocusRequester,
                    )
                    // Its action is built around fourthFocusRequester, which is the requester
                    // attached to the last field below.
                    CompactTextField(
                        value = digit3State.value,
                        onValueChange = remember { DigitFocusRequestAction(fourthFocusRequester, digit3State, 2) },
                        maxLength = 1,
                        fontSize = 22.sp,
                        modifier = Modifier.weight(1f)
                            .aspectRatio(1.0f)
                            .background(Color(0xFF242633), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp),
                        placeholder = "",
                        textAlign = TextAlign.Center,
                        focusRequester = thirdFocusRequester,
                    )
                    // The last field has no next requester, so it gets a DigitFocusClearAction built
                    // from the FocusManager instead. Because it is keyed on focusManager, a new
                    // manager rebuilds it.
                    CompactTextField(
                        value = digit4State.value,
                        onValueChange = remember(focusManager) {
                            DigitFocusClearAction(
                                focusManager = focusManager,
                                text = digit4State,
                                kind = 0
                            )
                        },
                        maxLength = 1,
                        fontSize = 22.sp,
                        modifier = Modifier.weight(1f)
                            .aspectRatio(1.0f)
                            .background(Color(0xFF242633), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp),
                        placeholder = "",
                        textAlign = TextAlign.Center,
                        focusRequester = fourthFocusRequester,
                    )
                }
            }

            // 下面的内容（按钮和 Spacer）
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // clip comes before clickable and background, so the ripple and the gradient are
                // both cut to the 33dp rounded shape. height and fillMaxWidth set a 47dp
                // full-width bar that forms the whole touch target.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .clickable(
                            onClick = remember(dataStoreViewModel, navController) {
                                // The action receives the four MutableState objects rather than
                                // their current strings, so it can read what has been typed at
                                // click time. The block is keyed only on the view model and the
                                // NavController, which rebuilds the action if either is replaced.
                                PasswordCheckAction(
                                    dataStoreViewModel,
                                    navController,
                                    digit1State,
                                    digit2State,
                                    digit3State,
                                    digit4State,
                                    0
                                )
                            }
                        )
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    AppColors.gradientStart,
                                    AppColors.gradientEnd
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The parent Box's contentAlignment centres this white label in the gradient
                    // bar.
                    Text(
                        text = stringResource(R.string.confirm),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }

                // Holds the confirm button 49dp above the bottom of the padded area. Because this
                // column is the later child of the Box, it is drawn over the scrollable column
                // wherever the two overlap.
                Spacer(
                    modifier = Modifier.fillMaxWidth().height(49.dp)
                )
            }
        }
    }

}
