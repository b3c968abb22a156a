/*
 * Turns reward-video events, delivered as SparseArray payloads through Function.apply, into calls
 * on the ToolsRewardListener's RewardAdHolder. handleEvent reads an integer event type from the
 * payload's ValueSet. For most types it reports a named event to AdEventReporter with the holder's
 * slotId, show eCPM and extra bundle, then forwards the same name to the holder's optional
 * AdEventCallback. The reward-verify event also replaces the holder's extra bundle, so later
 * reports from the same holder carry it. The video-error event skips AdEventReporter and forwards
 * an AdError instead.
 */
package com.lorradex.reward;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import app.common.AdEventReporter;

import com.lorradex.dj.d_2;
import com.lorradex.gz.h;
import com.bykv.vk.openvk.api.proto.ValueSet;

import errors.AdError;

import java.util.function.Function;

import loader.AdEventCallback;
import loader.ToolsRewardListener;
import loader.RewardAdHolder;

import route.RewardListener;

////////////////////////////////////////////////////////////////////////////////
//
//                            激励视频回调
//
////////////////////////////////////////////////////////////////////////////////
@d_2(d = { 0, 1, 1548, 52 })
public class RewardCallback implements Function {
    // Receives every reward-video event. Each handled event casts this to ToolsRewardListener, so it
    // must be that type.
    public final RewardListener ad;

    // ad may be null; handleEvent then ignores every event.
    public RewardCallback(RewardListener ad) {
        this.ad = ad;
    }

    @Override
    public Object apply(Object o) {
        // The unchecked cast assumes each input is a SparseArray; any other object type throws
        // ClassCastException here.
        return handleEvent((SparseArray<Object>) o);
    }

    public Object handleEvent(SparseArray<Object> data) {
        if (ad == null) {
            return null;
        }

        // All fields read below come from the resulting ValueSet, looked up by integer key.
        ValueSet valueSet = h.d(data).c();
        // 回调事件类型
        int type = valueSet.intValue(-99999987);
        // Types not listed here pass through the switch with no effect, and every path returns
        // null.
        switch (type) {
            case 121101: {
                // The cast fails with ClassCastException if ad is any other RewardListener.
                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                // The name reported here matches the name forwarded to the callback in each case,
                // so both receivers see the same event label.
                AdEventReporter.report("onRewardedAdShow", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onRewardedAdShow", null);
                }
                break;
            }
            case 121102: {
                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                AdEventReporter.report("onRewardClick", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onRewardClick", null);
                }
                break;
            }
            case 121103: {
                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                AdEventReporter.report("onRewardedAdClosed", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onRewardedAdClosed", null);
                }

                break;
            }
            case 121104: {
                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                AdEventReporter.report("onVideoComplete", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onVideoComplete", null);
                }

                break;
            }
            case 121105: {
                ToolsRewardListener action = (ToolsRewardListener) ad;

                // The error code and message are fixed values, not read from the payload. They are
                // logged under tag "a" and wrapped in the AdError passed to the callback.
                int error_code = -1;
                String error_message = "video play error";
                Log.e("a", String.format("-------------------------- %1$s --------------------------", "tools error info start"));
                Log.e("a", String.format("回调方法名称 methodName =  %1$s", "onVideoError"));
                Log.e("a", String.format("error_code = %1$s error_message = %2$s", error_code, error_message));
                Log.e("a", String.format("-------------------------- %1$s --------------------------", "tools error info end"));
                RewardAdHolder adLoadWraper = action.holder;
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onVideoError", new AdError(error_code, error_message));
                }
                break;
            }
            case 121106: {
                // 奖励结果的各项取值只读取，不做处理
                valueSet.booleanValue(0);
                valueSet.intValue(1);
                valueSet.stringValue(2);
                valueSet.intValue(3);
                valueSet.stringValue(4);
                break;
            }
            case 121107: {
                // Keys 0 and 2 give the verify flag and a Bundle of extra info.
                boolean rewardVeridy = valueSet.booleanValue(0);
                int rewardAmount = valueSet.intValue(1);
                Bundle extraInfo = valueSet.objectValue(2, Bundle.class);

                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                // The payload's Bundle replaces the holder's previous extra, and the verify flag
                // is added to it under "rewardVeridy". This report and later ones from this holder
                // therefore include both.
                adLoadWraper.extra = extraInfo;
                adLoadWraper.extra.putBoolean("rewardVeridy", rewardVeridy);
                AdEventReporter.report("onRewardVerify", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onRewardVerify", null);
                }
                break;
            }
            case 121108: {
                ToolsRewardListener action = (ToolsRewardListener) ad;
                RewardAdHolder adLoadWraper = action.holder;
                AdEventReporter.report("onSkippedVideo", adLoadWraper.slotId, adLoadWraper.ad.getMediationManager().getShowEcpm(), adLoadWraper.extra);
                AdEventCallback callback = adLoadWraper.callback;
                if (callback != null) {
                    callback.onEvent("onSkippedVideo", null);
                }
                break;
            }
        }
        return null;
    }

}
