/*
 * Renders a scrollable help page with a bold heading and description, then "before" and "after"
 * sections, each with a caption and an illustration, plus a fixed bottom button that runs a
 * NavigateAction. The class holds only the NavController; invoke builds the whole tree on each
 * composition. A Box stacks two Columns: the scrolling content pinned to the top and the button
 * column pinned to the bottom. The button column is declared second, so it is drawn over the
 * scrolling content wherever the two overlap.
 */
package app.ui

import app.theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.feedback.NavigateAction
import com.mirezo.wuhengplay.R

/**
 * The NavController is kept only so invoke can build the button's navigation action from it.
 */
class ChangeIconTipContent(
    private val navController: NavController
){
    /**
     * Callers invoke the instance like a composable function and pass the Scaffold-style insets,
     * which are applied before the 21dp side margins.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Colors are read from AppColors on every composition rather than being stored, so each
        // recomposition picks up their current values.
        val gradientStart = AppColors.gradientStart
        val gradientEnd = AppColors.gradientEnd

        val titleColor = AppColors.titleColor
        val descriptionColor = AppColors.descriptionColor
        val buttonGradientStart = AppColors.buttonGradientStart

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 21.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this column scrolls; the Box's fillMaxSize bounds it, so it scrolls once its
            // content is taller than the padded screen.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.Companion.verticalScroll(rememberScrollState())
            ) {
                // The heading row places a small gradient bar and the title side by side, both
                // aligned to the top.
                Row(
                    modifier = Modifier.padding(top = 42.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The 11dp corner radius is larger than half of the 4dp width, so the bar's
                    // ends come out fully rounded rather than square.
                    Spacer(
                        modifier =
                            Modifier
                                .size(4.dp, 15.dp)
                                .clip(RoundedCornerShape(11.dp))
                                .background(
                                    Brush.verticalGradient(listOf(gradientStart, gradientEnd))
                                )
                    )
                    Text(
                        text = stringResource(R.string.functional_description),
                        color = titleColor,
                        fontSize = 16.sp,
                        style = TextStyle(fontWeight = FontWeight.Bold),
                        modifier = Modifier.padding(start = 7.dp)
                    )
                }


                Text(
                    text = stringResource(R.string.functional_description_content),
                    color = descriptionColor,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                Text(
                    text = stringResource(R.string.before_the_change),
                    color = titleColor,
                    fontSize = 16.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(top = 22.dp)
                )

                Text(
                    text = stringResource(R.string.before_the_change_tip),
                    color = descriptionColor,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                // Padding is applied after size, so it eats into the fixed box: 157dp minus 19dp
                // leaves 138dp of height for the drawing, while the total height stays 157dp.
                Image(
                    painter = painterResource(R.drawable.icon_change_icon1),
                    contentDescription = null,
                    modifier = Modifier
                        .size(183.dp, 157.dp)
                        .padding(top = 19.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Text(
                    text = stringResource(R.string.after_the_change),
                    color = titleColor,
                    fontSize = 16.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(top = 44.dp)
                )

                Text(
                    text = stringResource(R.string.after_the_change_tip),
                    color = descriptionColor,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                // Here 156dp minus 10dp of top padding leaves 146dp for the drawing, so this image
                // is drawn larger than the first even though the two boxes are almost the same
                // size.
                Image(
                    painter = painterResource(R.drawable.icon_change_icon2),
                    contentDescription = null,
                    modifier = Modifier
                        .size(183.dp, 156.dp)
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally)
                )

            }
            // Keyed on navController, the action is created once and reused across recompositions,
            // so clickable gets the same handler each time. It is rebuilt only if a different
            // controller is passed in.
            val navigateAction = remember(navController) { NavigateAction(navController, 3) }
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clip comes before background, so the gradient is painted inside the 33dp rounded
                // shape. The remembered action is passed straight in as the onClick callback.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(listOf(buttonGradientStart, gradientEnd)),
                        )
                        .clickable(onClick = navigateAction),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.to_change),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }

                // This empty 49dp spacer lifts the button above the bottom edge of the padded Box.
                Spacer(
                    modifier = Modifier.height(49.dp).fillMaxWidth(),
                )
            }
        }
    }
}
