/*
 * Sends the user to a store page for this app. initVersionUpdat checks a fixed list of store
 * packages in order and opens the first installed one at this app's details page through
 * launchAppDetail. It opens androidUrl with a plain view intent only when none of those stores is
 * installed.
 */
package com.milelix.junbanshanghu.module.mine.utlis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdat {


    public static void initVersionUpdat(Context context, String androidUrl) {

        List<String> marketPackages = new ArrayList<>();
        marketPackages.add("com.tencent.android.qqdownloader");//应用宝pkg
        marketPackages.add("com.xiaomi.market");  //小米
        marketPackages.add("com.huawei.appmarket");  //华为
        marketPackages.add("com.heytap.market");  //OPPO
        marketPackages.add("com.bbk.appstore");  //VIVO
        // For example, if only the third store is installed, i=0 and i=1 fail, and i=2 launches
        // that store and returns. If none is installed, the fallback runs at i=4, the last index.
        for (int i = 0; i < marketPackages.size(); i++) {
            if (isAvilible(context, marketPackages.get(i))) {
                String appPackageName = "com.milelix.junbanshanghu";
                launchAppDetail(context, appPackageName, marketPackages.get(i));
                return;
            } else {
                if (i == marketPackages.size() - 1) {//所有不识别的机型
                    Uri uri = Uri.parse(androidUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        }


    }

    /**
     * 启动到app详情界面
     *
     * @param appPkg    App的包名
     * @param marketPkg 应用商店包名 ,如果为空则不指定应用商店,否则调转到目标市场的应用详情界面
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (
                    TextUtils.isEmpty(appPkg)) return;

            // setPackage below limits this market URI to the chosen store; with an empty
            // marketPkg, any app that handles the URI may respond.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets a non-Activity context start the activity; a failure such as no
            // matching activity is caught and only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检测是否安装目标market包名
     *
     * @return 已安装返回true
     */
    public static boolean isAvilible(Context context, String marketPkg) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Each call fetches the whole installed-package list and collects its names, so
        // initVersionUpdat may scan it up to five times; a null list gives false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames.contains(marketPkg);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
