/*
 * Renders a plan-choice screen: a background video that fades into the page colour at its foot,
 * and, anchored to the bottom, a row of three images, two side-by-side plan cards filled from the
 * first two entries passed to invoke, a purchase image, a note image, agreement text with two
 * tappable spans and a hand image. The caller-owned selection, tested through
 * isFirstPlanSelected(selection), decides which card gets the large frame, the wider text box and
 * the selected colours, and each card's tap writes it. pulseScale feeds the graphics layers of the
 * purchase and hand images. The purchase click goes through an object built from viewModel and
 * selection, and navController goes to the two agreement span callbacks.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.BackgroundVideo
import app.ui.compose.ClickableText
import com.mirezo.wuhengplay.data.model.Currency
import com.mirezo.wuhengplay.data.model.OpenVipBean
import app.theme.AppColors
import androidx.navigation.NavHostController
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel

/**
 * Draws two plan cards from the first two beans plus the purchase area. The caller owns selection
 * and pulseScale, so a tap here changes the caller's state.
 */
class VipBeansContent(val selection: MutableState<Boolean>, val pulseScale: State<Float>, val viewModel: OpenVipViewModel, val navController: NavHostController?) {
  /**
   * Draws the whole screen from beans. Only indices 0 and 1 are read, each with getOrNull, and
   * every text falls back to an empty string, so a shorter list leaves the missing card blank
   * rather than failing.
   */
  @Composable
  operator fun invoke(beans: List<OpenVipBean>) {
    // Local copies of the constructor properties; the click lambdas and remember blocks below
    // capture these.
    val selection = this.selection
    // Only curRMB.value is used: a bean whose currency equals it shows the rmb string as its
    // symbol, any other currency shows the dollar string, and a missing bean compares null.
    val curRMB = Currency.CNY
    val pulseScale = this.pulseScale
    // Root layer fills the screen with the page background; the video block and the bottom column
    // are stacked in it, so the column draws over the video wherever they meet.
    Box(
        modifier = Modifier
            .background(AppColors.pageBackground)
            .fillMaxSize(),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
      ) {
        // Top block, as wide as the screen and as tall as the video; the gradient strip comes
        // after the video so it is drawn on top.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
          ) {
            BackgroundVideo(modifier = Modifier.fillMaxWidth())
            // A 133dp strip on the video's bottom edge running from the gradient top colour to the
            // page background, so the video blends into the page instead of ending on a hard edge.
            Box(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(133.dp)
                    .background(Brush.verticalGradient((arrayOf(AppColors.gradientTop, AppColors.pageBackground).toList())))
              )
          }
        // Bottom-anchored column holding every interactive part; it grows upward from the screen's
        // bottom, so anything added here pushes the upper rows higher over the video.
        Column(modifier = Modifier.align(androidx.compose.ui.Alignment.BottomCenter), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
            // Three equal-weight cells sharing the width left after 29dp padding on each side and
            // two 18dp gaps; all three show the same drawable.
            Row(
                modifier = Modifier.padding(horizontal = 29.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(18.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top
              ) {
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.private_zone),
                    contentDescription = null,
                    modifier = Modifier.weight(1F)
                  )
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.private_zone),
                    contentDescription = null,
                    modifier = Modifier.weight(1F)
                  )
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.private_zone),
                    contentDescription = null,
                    modifier = Modifier.weight(1F)
                  )
              }
            // Card area with two layers: the frames layer comes first and is shifted 9dp down,
            // then the two text boxes, which draw over the frames and receive the taps.
            Box(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .padding(horizontal = 29.dp)
                    .fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
              ) {
                // Card frames: the larger one sits on the selected plan's side
                Box(
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .fillMaxWidth(),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart
                  ) {
                    // Slot for the compact frame, sized like the large frame (174 by 182dp) and
                    // placed on the side opposite it, so both frames share the same top and outer
                    // edges.
                    Box(
                        modifier = Modifier
                            .padding()
                            .size(174.dp, 182.dp)
                            .align(if (!isFirstPlanSelected(selection)) androidx.compose.ui.Alignment.TopStart else androidx.compose.ui.Alignment.TopEnd),
                        contentAlignment = androidx.compose.ui.Alignment.TopStart
                      ) {
                        // Compact frame, 159 by 167dp, hugging the slot's outer edge and centred
                        // vertically: (182 - 167) / 2 = 7.5dp below the slot's top, so with the
                        // 9dp shift its top sits 16.5dp into the card area while the large frame's
                        // top sits 9dp in.
                        Box(
                            modifier = Modifier
                                .background(AppColors.compactCardBackground, RoundedCornerShape(13.dp))
                                .align(if (!isFirstPlanSelected(selection)) androidx.compose.ui.Alignment.CenterStart else androidx.compose.ui.Alignment.CenterEnd)
                                .size(159.dp, 167.dp)
                                .border(1.dp, AppColors.compactCardBorder, RoundedCornerShape(13.dp))
                          )
                      }
                    // The large frame; its side flips with isFirstPlanSelected(selection), always opposite the
                    // compact frame.
                    Box(
                        modifier = Modifier
                            .background(AppColors.cardBackground, RoundedCornerShape(13.dp))
                            .align(if (isFirstPlanSelected(selection)) androidx.compose.ui.Alignment.TopStart else androidx.compose.ui.Alignment.TopEnd)
                            .size(174.dp, 182.dp)
                            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(13.dp))
                      )
                  }
                // This box's width follows the frame under it: 174dp when isFirstPlanSelected(selection), else
                // 159dp, the compact card's width. Both start at the left edge, so the text column
                // stays centred over whichever frame is showing there.
                Box(
                    modifier = Modifier
                        .size(if (isFirstPlanSelected(selection)) 174.dp else 159.dp, 182.dp)
                        .clickable(onClick = {
                                     if (!isFirstPlanSelected(selection)) {
                                       // Only switches while the second plan is shown as selected;
                                       // tapping the already-selected first card writes nothing.
                                       selection.value = true
                                     }
                                   }),
                    contentAlignment = androidx.compose.ui.Alignment.TopCenter
                  ) {
                    // Text column centred in the box; the name's 29dp top padding puts it 20dp
                    // below the large frame's top edge, because the frames are shifted 9dp down.
                    androidx.compose.foundation.layout.Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                      // Null when beans is empty; every text in this card then shows an empty
                      // string.
                      val openVipBean = beans.getOrNull(0)
                      Text(
                          text = openVipBean?.productName ?: "",
                          modifier = Modifier.padding(top = 29.dp),
                          color = if (isFirstPlanSelected(selection)) AppColors.selectedTextColor else AppColors.unselectedTextColor,
                          fontSize = 19.sp
                        )
                      // The selected description uses descriptionSelectedColor, a different colour
                      // from the selected name.
                      Text(text = openVipBean?.description ?: "", color = if (isFirstPlanSelected(selection)) AppColors.descriptionSelectedColor else AppColors.unselectedTextColor, fontSize = 11.sp)
                      // Symbol and price are aligned by baseline, so the 20sp symbol sits on the
                      // same line as the 49sp price instead of hanging at its top.
                      Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.Top) {
                        Text(
                            text = androidx.compose.ui.res.stringResource(if (openVipBean?.currency == curRMB.value) com.mirezo.wuhengplay.R.string.rmb else com.mirezo.wuhengplay.R.string.dollar),
                            modifier = Modifier.alignByBaseline(),
                            color = if (isFirstPlanSelected(selection)) AppColors.priceSelectedColor else AppColors.unselectedTextColor,
                            fontSize = 20.sp
                          )
                        Text(
                            text = openVipBean?.price ?: "",
                            modifier = Modifier.alignByBaseline(),
                            color = if (isFirstPlanSelected(selection)) AppColors.priceSelectedColor else AppColors.unselectedTextColor,
                            fontSize = 49.sp
                          )
                      }
                      // Pill badge: a 20dp height with a 10dp corner radius rounds both ends
                      // fully; its border colour follows the selection.
                      Box(
                          modifier = Modifier
                              .height(20.dp)
                              .border(1.dp, if (isFirstPlanSelected(selection)) AppColors.badgeBorderSelected else AppColors.badgeBorder, RoundedCornerShape(10.dp))
                              .padding(horizontal = 7.dp),
                          contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                          // A 20sp line height with vertically centred wrap-content keeps the 11sp
                          // text in the middle of the 20dp pill. The format string receives
                          // dailyDisplayPrice, or an empty string when the bean is missing.
                          Text(
                              text = androidx.compose.ui.res.stringResource(com.mirezo.wuhengplay.R.string.equivalent_to_only_per_day_format, openVipBean?.dailyDisplayPrice ?: ""),
                              modifier = Modifier.wrapContentHeight(androidx.compose.ui.Alignment.CenterVertically),
                              color = if (isFirstPlanSelected(selection)) AppColors.selectedTextColor else AppColors.unselectedTextColor,
                              fontSize = 11.sp,
                              textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                              lineHeight = 20.sp
                            )
                        }
                    }
                    // Drawn after the column inside the first card's box, so TopCenter places it
                    // centred at the box's top, over the name. It stays on the first card
                    // whichever plan is selected, and its width follows from the 22dp height with
                    // Fit scaling.
                    Image(
                        painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.fire),
                        contentDescription = null,
                        modifier = Modifier.height(22.dp),
                        contentScale = ContentScale.Fit
                      )
                  }
                // Mirror of the first card with the isFirstPlanSelected(selection) tests inverted. Width and
                // TopEnd alignment must match the CenterEnd compact card or the large frame on the
                // right.
                Box(
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.TopEnd)
                        .size(if (!isFirstPlanSelected(selection)) 174.dp else 159.dp, 182.dp)
                        .clickable(onClick = {
                                     if (isFirstPlanSelected(selection)) {
                                       // Mirror of the first card's guard: writes false only while
                                       // the first plan is selected.
                                       selection.value = false
                                     }
                                   }),
                    contentAlignment = androidx.compose.ui.Alignment.TopCenter
                  ) {
                    Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                      // Second bean; a one-element list fills the first card and leaves this one
                      // with empty texts.
                      val openVipBean2 = beans.getOrNull(1)
                      Text(
                          text = openVipBean2?.productName ?: "",
                          modifier = Modifier.padding(top = 29.dp),
                          color = if (!isFirstPlanSelected(selection)) AppColors.selectedTextColor else AppColors.unselectedTextColor,
                          fontSize = 19.sp
                        )
                      Text(text = openVipBean2?.description ?: "", color = if (!isFirstPlanSelected(selection)) AppColors.descriptionSelectedColor else AppColors.unselectedTextColor, fontSize = 11.sp)
                      Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.Top) {
                        // Same currency test as the first card, applied to the second bean.
                        Text(
                            text = androidx.compose.ui.res.stringResource(if (openVipBean2?.currency == curRMB.value) com.mirezo.wuhengplay.R.string.rmb else com.mirezo.wuhengplay.R.string.dollar),
                            modifier = Modifier.alignByBaseline(),
                            color = if (!isFirstPlanSelected(selection)) AppColors.priceSelectedColor else AppColors.unselectedTextColor,
                            fontSize = 20.sp
                          )
                        Text(
                            text = openVipBean2?.price ?: "",
                            modifier = Modifier.alignByBaseline(),
                            color = if (!isFirstPlanSelected(selection)) AppColors.priceSelectedColor else AppColors.unselectedTextColor,
                            fontSize = 49.sp
                          )
                      }
                      Box(
                          modifier = Modifier
                              .height(20.dp)
                              .border(1.dp, if (!isFirstPlanSelected(selection)) AppColors.badgeBorderSelected else AppColors.badgeBorder, RoundedCornerShape(10.dp))
                              .padding(horizontal = 7.dp),
                          contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                          // Same per-day format as the first card, filled from the second bean's
                          // dailyDisplayPrice.
                          Text(
                              text = androidx.compose.ui.res.stringResource(com.mirezo.wuhengplay.R.string.equivalent_to_only_per_day_format, openVipBean2?.dailyDisplayPrice ?: ""),
                              modifier = Modifier.wrapContentHeight(androidx.compose.ui.Alignment.CenterVertically),
                              color = if (!isFirstPlanSelected(selection)) AppColors.selectedTextColor else AppColors.unselectedTextColor,
                              fontSize = 11.sp,
                              textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                              lineHeight = 20.sp
                            )
                        }
                    }
                  }
              }
            // Purchase area whose height comes from its tallest child. The purchase image reaches
            // 71 + 55 = 126dp above the bottom edge, the note image 43 + 14 = 57dp, and the
            // agreement text sits 18dp up, so the three stack without overlapping; the hand image,
            // aligned bottom-right, lies over them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 17.dp),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
              ) {
                // Purchase image with a graphics layer block built once per pulseScale instance
                // from pulseScale and index 0. Its click handler is the invoke of an object
                // remembered per viewModel and built from 3, viewModel and selection, so the same
                // handler object is reused across recompositions while viewModel stays the same.
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.open_private_zone),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 71.dp)
                        .height(55.dp)
                        .align(androidx.compose.ui.Alignment.BottomCenter)
                        .graphicsLayer(remember(pulseScale) { ScaleLayerBlock(pulseScale, 0) })
                        .clickable(onClick = remember(viewModel) { androidx.compose.runtime.d_2(3, viewModel, selection) }::invoke)
                  )
                // Note image between the purchase image and the agreement text; its 43dp bottom
                // padding keeps it clear of the text at 18dp.
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.save_pay),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 43.dp)
                        .height(14.dp)
                        .align(androidx.compose.ui.Alignment.BottomCenter),
                    contentScale = ContentScale.Fit
                  )
                // Agreement text with two marked spans. Each Triple holds the span's string, a
                // NavigateCallback built from navController with index 0 or 1, and the span
                // colour; navController is passed on as given, even when null.
                ClickableText(
                    text = androidx.compose.ui.res.stringResource(com.mirezo.wuhengplay.R.string.open_vip_agree_content),
                    spans = arrayOf(Triple(androidx.compose.ui.res.stringResource(com.mirezo.wuhengplay.R.string.member_service_agreement), NavigateCallback(navController, 0), AppColors.selectedTextColor), Triple(androidx.compose.ui.res.stringResource(com.mirezo.wuhengplay.R.string.privacy_policy1), NavigateCallback(navController, 1), AppColors.selectedTextColor)).toList(),
                    modifier = Modifier
                        .padding(bottom = 18.dp)
                        .align(androidx.compose.ui.Alignment.BottomCenter),
                    fontSize = 10,
                    color = AppColors.agreementTextColor
                  )
                // Hand image pinned to the bottom-right corner at 87dp wide. Its layer block is
                // built from the same pulseScale with index 1, so the same State drives both the
                // hand and the purchase image.
                Image(
                    painter = painterResource(id = com.mirezo.wuhengplay.R.drawable.hand),
                    contentDescription = null,
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.BottomEnd)
                        .padding()
                        .width(87.dp)
                        .graphicsLayer(remember(pulseScale) { ScaleLayerBlock(pulseScale, 1) })
                  )
              }
          }
      }
  }
}
