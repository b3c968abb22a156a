/*
 * Draws a VIP purchase screen with two side-by-side plan cards, a grid of four privilege images,
 * an "open now" button and a clickable agreement line. The first two entries of the bean list fill
 * the two cards. One shared Boolean state decides which card is highlighted: true highlights the
 * first card and false the second, so exactly one is always highlighted. Card clicks, the open-now
 * click and the agreement links are remembered callables built from the constructor's view model,
 * navigation controller and that shared state.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.compose.ClickableText
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.BillingPeriod
import com.mirezo.wuhengplay.data.model.Currency
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import app.theme.AppColors

/**
 * The constructor's four dependencies stay fixed for the instance, so the callbacks remembered
 * inside invoke always see the same state, view model and controller. Callers render the screen by
 * calling the instance itself with the bean list.
 */
class OpenVipBeanListContent(
    private val paddingValues: PaddingValues,
    private val viewModel: OpenVipViewModel,
    private val navController: NavHostController,
    private val selectedState: MutableState<Boolean>,
) {

    /**
     * Draws the whole screen for one bean list. Only indices 0 and 1 are read, and any further
     * beans are ignored. A list with fewer than two beans still draws both cards, with blank name,
     * price and description where a bean is missing.
     */
    @Composable
    operator fun invoke(beans: List<OpenVipBean>) {
        // Layers are drawn in child order, so later children paint over earlier ones. The open-now
        // button, agreement text and hand image come after the scrolling column and sit on top of
        // it at the bottom. The box has no size modifier, so under bounded constraints the
        // fillMaxSize background below makes it take all the space its parent offers.
        Box(
            modifier = Modifier
        ) {
            // Crop scales the image to cover the whole box and cuts off any overflow, so no bare
            // edge shows on any aspect ratio.
            Image(
                painter = painterResource(R.drawable.vip_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Uses the same insets plus the same 168dp top offset as the content column below, so
            // this panel starts exactly where the content does.
            Image(
                painter = painterResource(R.drawable.open_vip_bg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(top = 168.dp),
                contentScale = ContentScale.FillWidth
            )

            // The padding stacks: system insets, then 168dp top, 21dp sides and 124dp bottom. The
            // open-now button ends 54 + 52 = 106dp above the box bottom, so 124dp keeps the
            // scrolling content clear of that band and of the agreement text.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(top = 168.dp)
                    .padding(horizontal = 21.dp)
                    .padding(bottom = 124.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(Modifier.height(23.dp))

                // Only this inner column scrolls. The 23dp spacer above it and the outer paddings
                // stay fixed while the cards and privileges move.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(R.drawable.open_vip_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 36.dp)
                            .height(24.dp),
                        contentScale = ContentScale.FillWidth
                    )

                    // The two cards each get weight 1f, so they split the row's width equally
                    // after the 12dp gap.
                    Row(
                        modifier = Modifier.padding(top = 19.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Built once per composition slot and reused as the same onClick object
                        // across recompositions. The values 4 and 5 passed to the two cards are
                        // the only difference between their click actions.
                        val selectPlan = remember { SelectionClickAction(selectedState, 4) }

                        // The inner children are placed by explicit align calls inside this box
                        // rather than by a flowing layout. The name goes at the top center, the
                        // price row at the center and the description at the bottom center.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clickable(onClick = selectPlan),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // getOrNull gives null instead of throwing when the list has no first
                            // element. Every field read below uses a null-safe call with a
                            // fallback.
                            val bean = beans.getOrNull(0)

                            // The background reads the shared state during composition, so a
                            // change to selectedState recomposes this card. For example, true
                            // gives the selected background here and the unselected one on the
                            // second card.
                            Image(
                                painter = painterResource(
                                    if (selectedState.value)
                                        R.drawable.vip_select_bg
                                    else
                                        R.drawable.vip_unselect_bg
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth
                            )

                            Image(
                                painter = painterResource(R.drawable.vip_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 10.dp, top = 6.dp)
                                    .size(32.dp, 23.dp)
                            )

                            // No color is set, so the linear gradient brush in the style paints
                            // the glyphs. fontSize is passed separately and still applies
                            // alongside the style.
                            Text(
                                text = bean?.productName ?: "",
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(top = 26.dp),
                                fontSize = 18.sp,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        listOf(
                                            AppColors.ProductNameGradientStart,
                                            AppColors.ProductNameGradientEnd
                                        )
                                    )
                                )
                            )

                            // alignByBaseline on each child overrides the row's Bottom alignment.
                            // The 20sp currency and period labels therefore share the 40sp price's
                            // text baseline instead of aligning by their box bottoms.
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // Only an exact match with CNY's value picks the rmb string. Any
                                // other currency, and a missing bean, fall through to the dollar
                                // string.
                                val currencyResId =
                                    if (bean?.currency == Currency.CNY.value) {
                                        R.string.rmb
                                    } else {
                                        R.string.dollar
                                    }

                                Text(
                                    text = stringResource(currencyResId),
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 20.sp
                                )

                                // A missing bean or null price yields empty text, and the currency
                                // and period labels still show either side of it.
                                Text(
                                    text = bean?.price?.toString() ?: "",
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 40.sp
                                )

                                // Any value other than QUARTER or YEAR, including a null bean, shows the
                                // month label.
                                val stringRes = when (bean?.billingPeriod) {
                                    BillingPeriod.MONTH.value -> R.string.month

                                    BillingPeriod.QUARTER.value
                                            -> R.string.quarter

                                    BillingPeriod.YEAR.value -> R.string.year

                                    else -> R.string.month
                                }

                                Text(
                                    text = stringResource(stringRes),
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 20.sp
                                )
                            }

                            // The description is pinned 28dp above the card's bottom edge, and a
                            // missing bean leaves it empty.
                            Text(
                                text = bean?.description ?: "",
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 28.dp),
                                color = AppColors.DescriptionText,
                                fontSize = 12.sp
                            )
                        }

                        // The second card's click action is built like the first card's, differing
                        // only in the number passed in.
                        val selectPlan1 = remember { SelectionClickAction(selectedState, 5) }

                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clickable(onClick = selectPlan1),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // An index of 1 means a list holding only one bean leaves this card
                            // with blank text, the dollar sign and the month label.
                            val bean = beans.getOrNull(1)

                            // The condition is inverted relative to the first card. A false state
                            // selects this card, so the two cards can never both show the selected
                            // background.
                            Image(
                                painter = painterResource(
                                    if (selectedState.value.not())
                                        R.drawable.vip_select_bg
                                    else
                                        R.drawable.vip_unselect_bg
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth
                            )

                            Image(
                                painter = painterResource(R.drawable.vip_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 10.dp, top = 6.dp)
                                    .size(32.dp, 23.dp)
                            )

                            Text(
                                text = bean?.productName ?: "",
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(top = 26.dp),
                                fontSize = 18.sp,
                                style = TextStyle(
                                    brush = Brush.linearGradient(
                                        listOf(
                                            AppColors.ProductNameGradientStart,
                                            AppColors.ProductNameGradientEnd
                                        )
                                    )
                                )
                            )

                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                val currencyResId =
                                    if (bean?.currency == Currency.CNY.value) {
                                        R.string.rmb
                                    } else {
                                        R.string.dollar
                                    }

                                Text(
                                    text = stringResource(currencyResId),
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 20.sp
                                )

                                Text(
                                    text = bean?.price?.toString() ?: "",
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 40.sp
                                )

                                // Same period-to-label mapping as the first card, including the
                                // month fallback for unknown or missing values.
                                val stringRes = when (bean?.billingPeriod) {
                                    BillingPeriod.MONTH.value -> R.string.month

                                    BillingPeriod.QUARTER.value
                                            -> R.string.quarter

                                    BillingPeriod.YEAR.value -> R.string.year

                                    else -> R.string.month
                                }

                                Text(
                                    text = stringResource(stringRes),
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppColors.PriceText,
                                    fontSize = 20.sp
                                )
                            }

                            Text(
                                text = bean?.description ?: "",
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 28.dp),
                                color = AppColors.DescriptionText,
                                fontSize = 12.sp
                            )
                        }
                    }

                    // fillMaxWidth with 26dp side padding stretches the tip image across the
                    // column, minus the padding.
                    Image(
                        painter = painterResource(R.drawable.vip_tip_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 26.dp)
                            .padding(top = 24.dp)
                    )

                    // The four privilege images form a two-by-two grid made of two rows. Each
                    // image has weight 1f, so the images in a row share its width equally after
                    // the 13dp gap.
                    Row(
                        modifier = Modifier.padding(top = 19.dp),
                        horizontalArrangement = Arrangement.spacedBy(13.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.privilege1),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.FillWidth
                        )

                        Image(
                            painter = painterResource(R.drawable.privilege2),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    Row(
                        modifier = Modifier.padding(top = 19.dp),
                        horizontalArrangement = Arrangement.spacedBy(13.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.privilege3),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.FillWidth
                        )

                        Image(
                            painter = painterResource(R.drawable.privilege4),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }

            // Keyed on the view model, so a new callable is built only when a different view model
            // instance arrives. The shared selection state is passed in too, and the click below
            // invokes the result with no arguments.
            val openNow = remember(viewModel) {
                androidx.compose.runtime.d_2(3, viewModel, selectedState)
            }

            // This button is drawn after the scrolling column, so it stays fixed and lies above
            // the content at 54dp from the box bottom. It does not use paddingValues, so its
            // position ignores the system insets.
            Image(
                painter = painterResource(R.drawable.open_now),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 54.dp)
                    .height(52.dp)
                    .align(Alignment.BottomCenter)
                    .clickable { openNow() }
            )

            // Both strings are resolved during composition, so they follow the current locale and
            // configuration.
            val agreeContent = stringResource(R.string.open_vip_agree_content)

            val serviceAgreement = stringResource(R.string.member_service_agreement)

            // The two navigation callbacks differ only in the number passed in. Each is rebuilt
            // when the navigation controller instance changes.
            val navigateAgreement = remember(navController) {
                NavigateCallback(navController, 0)
            }

            // Each span is a triple of display text, click callback and color. The two spans are
            // handed to ClickableText together with the full agreement sentence.
            val serviceAgreementSpan =
                Triple(serviceAgreement, navigateAgreement, AppColors.PriceText)

            val privacyPolicy = stringResource(R.string.privacy_policy1)

            val navigatePrivacy = remember(navController) {
                NavigateCallback(navController, 1)
            }

            val privacyPolicySpan =
                Triple(privacyPolicy, navigatePrivacy, AppColors.PriceText)

            // Placed 22dp above the box bottom, below the open-now button's 54dp offset, so the
            // two do not overlap. The font size is passed as a plain number rather than an sp
            // value.
            ClickableText(
                text = agreeContent,
                spans = listOf(serviceAgreementSpan, privacyPolicySpan),
                modifier = Modifier
                    .padding(bottom = 22.dp)
                    .align(Alignment.BottomCenter),
                color = AppColors.AgreementText,
                fontSize = 10
            )

            // Drawn last, so the hand image sits above every other layer in the bottom-end corner.
            // The empty padding() call adds no space.
            Image(
                painter = painterResource(R.drawable.hand),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding()
                    .width(87.dp)
            )
        }
    }

}
