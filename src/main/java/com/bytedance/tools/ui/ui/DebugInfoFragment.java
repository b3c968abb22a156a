/*
 * Builds a read-only diagnostic list for the host app and shows it in a single ListView through an
 * ItemAdapter of type 1. In onCreateView it fetches a map of state entries from
 * ToolUtils.getStateInfos and copies several of them into top-level rows under fixed titles. It
 * then adds three parent rows whose children hold live-stream status, permission checks against
 * the PackageManager and the installed manifest, and privacy switches. Rows created here hold "1"
 * or "0" as their value. Parents carry their rows in children. The whole list is rebuilt each time
 * the view is created, so nothing is kept between calls.
 */
package com.bytedance.tools.ui.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adapter.ItemAdapter;

import app.common.ToolsLog;

import com.mirezo.wuhengplay.R;

import java.util.ArrayList;
import java.util.HashMap;

import model.DebugItem;

import org.xmlpull.v1.XmlPullParser;

import util.ToolUtils;

////////////////////////////////////////////////////////////////////////////////
//
//                 基础配置
//
////////////////////////////////////////////////////////////////////////////////
public class DebugInfoFragment extends Fragment {
    /**
     * Set in onCreateView to the list that the adapter is bound to; stays null until the view is
     * first created.
     */
    public ListView listView;
    /**
     * Root of the inflated fragment_base layout, and also the value onCreateView returns.
     */
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the Fragment framework attaches the view to
        // container itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        // Passing null removes the divider line between rows.
        listView.setDivider(null);
        // Collects the rows. If the context check below fails, this list stays empty and the
        // adapter is still bound with no rows.
        ArrayList<DebugItem> data = new ArrayList<>();
        Context context = getContext();
        // 初始状态
        if (context != null && context.getApplicationContext() != null) {
            // The map is keyed by integer id. Each containsKey check below looks up one id, and
            // the matching DebugItem's title is overwritten on that object before it is added to
            // the list.
            HashMap<Integer, DebugItem> stateInfos = ToolUtils.getStateInfos(context);

            // The same pattern repeats for ids 1, 2, 3 and 14. An entry found in the map keeps its
            // own value, and a missing id yields a fresh row with value "0", so each of these four
            // rows is always present.
            if (stateInfos.containsKey(1)) {
                DebugItem item = stateInfos.get(1);
                item.title = "SDK初始化";
                data.add(item);
            } else {
                DebugItem item = new DebugItem();
                item.title = "SDK初始化";
                item.value = "0";
                data.add(item);
            }

            if (stateInfos.containsKey(2)) {
                DebugItem item = stateInfos.get(2);
                item.title = "代码混淆";
                data.add(item);
            } else {
                DebugItem item = new DebugItem();
                item.title = "代码混淆";
                item.value = "0";
                data.add(item);
            }

            if (stateInfos.containsKey(3)) {
                DebugItem item = stateInfos.get(3);
                item.title = "provider";
                data.add(item);
            } else {
                DebugItem item = new DebugItem();
                item.title = "provider";
                item.value = "0";
                data.add(item);
            }

            if (stateInfos.containsKey(14)) {
                DebugItem item = stateInfos.get(14);
                item.title = "UseTextureView";
                data.add(item);
            } else {
                DebugItem item = new DebugItem();
                item.title = "UseTextureView";
                item.value = "0";
                data.add(item);
            }

            // 反馈功能初始化状态
            DebugItem item = new DebugItem();
            item.title = "反馈功能初始化";
            // Read from a static flag on ToolsLog rather than from the state map.
            item.value = ToolsLog.initialized ? "1" : "0";
            data.add(item);

            // 直播配置
            DebugItem itemLive = new DebugItem();
            itemLive.title = "直播配置";
            ArrayList<DebugItem> itemsLive = new ArrayList<>();
            if (stateInfos.containsKey(21)) {
                DebugItem itemLive1 = stateInfos.get(21);
                // The title embeds, in parentheses, the version string returned by
                // ToolUtils.getPluginVersion.
                itemLive1.title = "直播PL安装(" + ToolUtils.getPluginVersion("com.byted.live.lite") + ")";
                itemsLive.add(itemLive1);
            } else {
                DebugItem itemLive1 = new DebugItem();
                itemLive1.title = "直播PL安装(" + ToolUtils.getPluginVersion("com.byted.live.lite") + ")";
                itemLive1.value = "0";
                itemsLive.add(itemLive1);
            }

            if (stateInfos.containsKey(20)) {
                DebugItem itemLive2 = stateInfos.get(20);
                itemLive2.title = "直播SDK初始化(" + ToolUtils.getLiveSdkVersion() + ")";
                itemsLive.add(itemLive2);
            } else {
                DebugItem itemLive2 = new DebugItem();
                itemLive2.title = "直播SDK初始化(" + ToolUtils.getLiveSdkVersion() + ")";
                itemLive2.value = "0";
                itemsLive.add(itemLive2);
            }
            // children and type are set only after both children are added. Type 1 is set on every
            // parent row built in this method.
            itemLive.children = itemsLive;
            itemLive.type = 1;
            data.add(itemLive);

            // 权限配置
            DebugItem itemPermission = new DebugItem();
            itemPermission.title = "权限配置";
            ArrayList<DebugItem> itemsPermission = new ArrayList<>();
            // Used by each checkPermission call below. A result of 0 equals
            // PackageManager.PERMISSION_GRANTED and maps to "1"; any other result maps to "0".
            PackageManager pm = context.getPackageManager();
            // 校验网络权限
            DebugItem itemPermission0 = new DebugItem();
            // Cutting the first 19 characters drops the "android.permission." prefix, so
            // "android.permission.INTERNET" becomes the title "INTERNET". Every checkPermission
            // row below uses the same cut.
            itemPermission0.title = Manifest.permission.INTERNET.substring(19);
            itemPermission0.value = (pm.checkPermission(Manifest.permission.INTERNET, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission0);
            // 校验手机状态权限
            DebugItem itemPermission1 = new DebugItem();
            itemPermission1.title = Manifest.permission.READ_PHONE_STATE.substring(19);
            itemPermission1.value = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission1);

            // 校验网络状态监控权限
            DebugItem itemPermission2 = new DebugItem();
            itemPermission2.title = Manifest.permission.ACCESS_NETWORK_STATE.substring(19);
            itemPermission2.value = (pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission2);

            // 校验写入存储权限
            DebugItem itemPermission3 = new DebugItem();
            itemPermission3.title = Manifest.permission.WRITE_EXTERNAL_STORAGE.substring(19);
            itemPermission3.value = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission3);

            // 校验WIFI权限
            DebugItem itemPermission4 = new DebugItem();
            itemPermission4.title = Manifest.permission.ACCESS_WIFI_STATE.substring(19);
            itemPermission4.value = (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission4);

            // 校验粗略定位权限
            DebugItem itemPermission5 = new DebugItem();
            itemPermission5.title = Manifest.permission.ACCESS_COARSE_LOCATION.substring(19);
            itemPermission5.value = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission5);

            // 在安装包的 AndroidManifest.xml 中查找该权限的声明
            DebugItem itemPermission16 = new DebugItem();
            itemPermission16.title = "REQUEST_INSTALL_PACKAGES";
            String installDeclared = "0";
            // Path of the installed APK. An empty path skips the scan and leaves this row at "0".
            String packageResourcePath = context.getApplicationContext().getPackageResourcePath();
            if (!TextUtils.isEmpty(Manifest.permission.REQUEST_INSTALL_PACKAGES) && !TextUtils.isEmpty(packageResourcePath)) {
                XmlResourceParser parser = null;
                AssetManager assetManager = null;
                try {
                    // The AssetManager is created by reflection and pointed at the APK with
                    // addAssetPath. That call returns the cookie that openXmlResourceParser needs
                    // to open the package's AndroidManifest.xml.
                    assetManager = (AssetManager) Class.forName("android.content.res.AssetManager").newInstance();
                    int cookie = (Integer) assetManager.getClass().getMethod("addAssetPath", String.class)
                            .invoke(assetManager, packageResourcePath);
                    parser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
                    if (parser != null) {
                        // Walks parser events until END_DOCUMENT. The break stops at the first
                        // match, so the rest of the manifest is not read.
                        while (parser.next() != XmlPullParser.END_DOCUMENT) {
                            // Only the first attribute (index 0) of each uses-permission start tag
                            // is compared with the permission name.
                            if (parser.getEventType() == XmlPullParser.START_TAG
                                    && "uses-permission".equals(parser.getName())
                                    && Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(parser.getAttributeValue(0))) {
                                installDeclared = "1";
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // 清单读取失败时按未声明处理
                } finally {
                    // Closed in finally, so the parser is released both after a match and after an
                    // exception.
                    if (parser != null) {
                        parser.close();
                    }
                    // So is the asset manager, with the package file it opened.
                    if (assetManager != null) {
                        assetManager.close();
                    }
                }
            }
            // Stays "0" if the path was empty, no tag matched, or any step above threw.
            itemPermission16.value = installDeclared;
            itemsPermission.add(itemPermission16);

            // 校验任务栈
            DebugItem itemPermission22 = new DebugItem();
            itemPermission22.title = Manifest.permission.GET_TASKS.substring(19);
            itemPermission22.value = (pm.checkPermission(Manifest.permission.GET_TASKS, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission22);

            // 校验精确定位权限
            DebugItem itemPermission6 = new DebugItem();
            itemPermission6.title = Manifest.permission.ACCESS_FINE_LOCATION.substring(19);
            itemPermission6.value = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(itemPermission6);


            // 校验唤醒锁权限
            DebugItem item110 = new DebugItem();
            item110.title = Manifest.permission.WAKE_LOCK.substring(19);
            item110.value = (pm.checkPermission(Manifest.permission.WAKE_LOCK, context.getPackageName()) == 0) ? "1" : "0";
            itemsPermission.add(item110);

            // Children appear in the order they were added: INTERNET through
            // ACCESS_COARSE_LOCATION, then REQUEST_INSTALL_PACKAGES, GET_TASKS,
            // ACCESS_FINE_LOCATION and WAKE_LOCK.
            itemPermission.children = itemsPermission;
            itemPermission.type = 1;
            data.add(itemPermission);


            // 隐私管理
            DebugItem itemPrivacy = new DebugItem();
            // Unlike the sections above, a privacy row is added only when its id exists in the
            // map. A missing id leaves no row and no "0" placeholder, so this group can end up
            // with no children at all.
            itemPrivacy.title = "隐私配置";
            ArrayList<DebugItem> itemsPrivacy = new ArrayList<>();


            // True only when id 19 is present and its value is exactly "1". A missing entry or any
            // other value leaves the signed flag of every privacy row untouched.
            boolean isSignEd = stateInfos.containsKey(19) && "1".equals(stateInfos.get(19).value);

            if (stateInfos.containsKey(7)) {

                // Each privacy row also gets key set to the id it was looked up by, so the row
                // carries its own map id.
                DebugItem itemLocation = stateInfos.get(7);
                if (isSignEd) {
                    itemLocation.signed = true;
                }

                itemLocation.title = "IS_CAN_USE_LOCATION";
                itemLocation.key = 7;
                itemsPrivacy.add(itemLocation);
            }

            if (stateInfos.containsKey(8)) {
                DebugItem itemGetLocation = stateInfos.get(8);
                itemGetLocation.title = "GET_TT_LOCATION";

                if (isSignEd) {
                    itemGetLocation.signed = true;
                }
                // valueType 1 is set only on the rows for ids 8, 10, 13 and 18. The other privacy
                // rows keep whatever valueType their map entry already had.
                itemGetLocation.valueType = 1;
                itemGetLocation.key = 8;
                itemsPrivacy.add(itemGetLocation);
            }

            if (stateInfos.containsKey(9)) {
                DebugItem item10 = stateInfos.get(9);

                if (isSignEd) {
                    item10.signed = true;
                }
                item10.title = "IS_CAN_USE_PHONESTATE";
                item10.key = 9;
                itemsPrivacy.add(item10);
            }

            if (stateInfos.containsKey(10)) {
                DebugItem itemPhoneState = stateInfos.get(10);
                itemPhoneState.title = "GET_DEV_IMEI";
                if (isSignEd) {
                    itemPhoneState.signed = true;
                }
                itemPhoneState.valueType = 1;
                itemPhoneState.key = 10;
                itemsPrivacy.add(itemPhoneState);
            }


            if (stateInfos.containsKey(11)) {
                DebugItem itemWiFi = stateInfos.get(11);
                if (isSignEd) {
                    itemWiFi.signed = true;
                }
                itemWiFi.title = "IS_CAN_USE_WIFI_STATE";
                itemWiFi.key = 11;
                itemsPrivacy.add(itemWiFi);
            }


            if (stateInfos.containsKey(12)) {
                DebugItem item12 = stateInfos.get(12);
                if (isSignEd) {
                    item12.signed = true;
                }
                item12.title = "IS_CAN_USE_WRITE_EXTERNAL";
                item12.key = 12;
                itemsPrivacy.add(item12);
            }


            if (stateInfos.containsKey(13)) {
                DebugItem itemOAID = stateInfos.get(13);
                itemOAID.title = "GET_DEV_OAID";
                if (isSignEd) {
                    itemOAID.signed = true;
                }
                itemOAID.valueType = 1;
                itemOAID.key = 13;
                itemsPrivacy.add(itemOAID);
            }


            if (stateInfos.containsKey(17)) {
                DebugItem item13 = stateInfos.get(17);
                if (isSignEd) {
                    item13.signed = true;
                }
                item13.title = "IS_CAN_USE_APP_LIST";
                item13.key = 17;
                itemsPrivacy.add(item13);
            }

            if (stateInfos.containsKey(22)) {
                DebugItem item14 = stateInfos.get(22);
                if (isSignEd) {
                    item14.signed = true;
                }
                item14.title = "IS_CAN_USE_ANDROID_ID";
                item14.key = 22;
                itemsPrivacy.add(item14);
            }

            if (stateInfos.containsKey(18)) {

                DebugItem itemMac = stateInfos.get(18);
                itemMac.title = "GET_DEV_MAC";
                if (isSignEd) {
                    itemMac.signed = true;
                }
                itemMac.valueType = 1;
                itemMac.key = 18;
                itemsPrivacy.add(itemMac);
            }


            // Children keep the order of the checks above, not the numeric order of the ids: 7, 8,
            // 9, 10, 11, 12, 13, 17, 22, 18.
            itemPrivacy.children = itemsPrivacy;
            itemPrivacy.type = 1;
            data.add(itemPrivacy);
        }


        // Adapter type 1 is used here. ListFragment passes 0 and RitListFragment passes 2 to the
        // same ItemAdapter class.
        ItemAdapter adapter = new ItemAdapter(1);
        // context can be null when the fragment is not attached; it is passed on as is.
        adapter.context = context;
        adapter.items = data;
        listView.setAdapter(adapter);

        return rootView;
    }
}
