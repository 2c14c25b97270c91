/*
 * Hands a driving route to an installed map app. navigation checks package names in a fixed order,
 * and the matching open method builds a deep-link URI for that app and launches it with a VIEW
 * intent pinned to the app's package. Coordinates are passed as Gaode-system values; only the
 * Baidu path changes them, through gaoDeToBaidu. In every open method an origin latitude of
 * exactly 0.0 means "no origin", and the start point is left out of the URI.
 */
package com.valtavia.charge.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调用地图 导航
 */
public class NavigationUtil {

    //-------------地图应用包名------------
    /**
     * 高德地图  包名
     */
    public final static String PN_GAODE_MAP = "com.autonavi.minimap";
    /**
     * 百度地图   包名
     */
    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    /**
     * 腾讯地图  包名
     */
    public final static String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 调用地图app进行导航
     *
     * @param context 启动页面的引用
     * @param originLat 起点纬度
     * @param originLng 起点经度
     * @param originName 起点名称
     * @param endLat 终点纬度
     * @param endLng 终点经度
     * @param endName 终点名称
     */
    public static void navigation(Context context, double originLat, double originLng, String originName,
                                  double endLat, double endLng, String endName) {
        // Baidu takes priority, then Gaode, then Tencent; only the first one installed is
        // launched, and if none is installed a toast is shown.
        if (isBaiduMapInstalled(context)) {
            openBaiDuNavi(context, originLat, originLng, originName, endLat, endLng, endName);
        } else if (isGdMapInstalled(context)) {
            openGaoDeNavi(context, originLat, originLng, originName, endLat, endLng, endName);
        } else if (isTencentMapInstalled(context)) {
            openTencentMap(context, originLat, originLng, originName, endLat, endLng, endName);
        } else {
            Toast.makeText(context, "请先安装百度地图或高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否安装了高德地图
     */
    public static boolean isGdMapInstalled(Context context) {
        return isInstallPackage(context, PN_GAODE_MAP);
    }

    /**
     * 判断是否安装了百度地图
     */
    public static boolean isBaiduMapInstalled(Context context) {
        return isInstallPackage(context, PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装了腾讯地图
     */
    public static boolean isTencentMapInstalled(Context context) {
        return isInstallPackage(context, PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // Only the enabled flag counts, so an app that is installed but disabled is reported
            // as not installed; an unknown package throws NameNotFoundException, which leaves the
            // result false.
            isInstalled = packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isInstalled;
    }

    /**
     * 百度地图 经纬度 转 高德地图 经纬度
     *
     * @param bd_lat 百度纬度
     * @param bd_lon 百度经度
     * @return [经度, 纬度]
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Removes Baidu's fixed 0.0065/0.006 shift, then, working in polar form, subtracts the
        // small radius and angle terms that gaoDeToBaidu adds. Index 0 holds longitude and index 1
        // holds latitude.
        double[] gd_lat_lon = new double[2];
        double xPi = 52.35987755982988; // π * 3000 / 180
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 高德地图  经纬度 转 百度地图 经纬度
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Takes longitude first and returns [longitude, latitude]. It adds a small radius and
        // angle term in polar form and then shifts by 0.0065 in longitude and 0.006 in latitude.
        // It is close to, but not exactly, the inverse of bdToGaoDe.
        double[] bd_lat_lon = new double[2];
        double xPi = 52.35987755982988; // π * 3000 / 180
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    /**
     * 调用高德地图导航
     */
    public static void openGaoDeNavi(Context context, double originLat, double originLng, String originName, double endLat, double endLng, String endName) {

        // Place names are URI-encoded, while coordinates are appended as Java's plain double text.
        StringBuilder stringBuilder = new StringBuilder("amapuri://route/plan?");

        String sourceApplication = "demoapp";

        stringBuilder.append("sourceApplication=").append(sourceApplication);
        if (originLat != 0.0) {
            stringBuilder.append("&sname=").append(Uri.encode(originName))
                    .append("&slat=").append(originLat)
                    .append("&slon=").append(originLng);
        }
        stringBuilder.append("&dlat=").append(endLat)//终点纬度
                .append("&dlon=").append(endLng)//终点经度
                .append("&dname=").append(Uri.encode(endName))
                .append("&dev=").append("0")
                .append("&t=").append("0");

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        // If the pinned package has no activity for this URI, startActivity throws
        // ActivityNotFoundException, and it is not caught here.
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图
     */
    public static void openTencentMap(Context context, double originLat, double originLng, String originName, double endLat, double endLng, String endName) {

        StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?");

        String sourceApplication = "demoreferer";

        stringBuilder.append("type=drive")         //线路规划类型
                .append("&policy=0")             //导航策略
                .append("&referer=" + sourceApplication);

        // Tencent takes each point as a single "lat,lng" pair in fromcoord and tocoord, not as
        // separate parameters.
        if (originLat != 0.0) {
            stringBuilder.append("&from=").append(Uri.encode(originName))
                    .append("&fromcoord=").append(originLat).append(",").append(originLng);
        }
        stringBuilder.append("&to=").append(Uri.encode(endName))
                .append("&tocoord=").append(endLat).append(",").append(endLng);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图导航功能
     */
    public static void openBaiDuNavi(Context context, double originLat, double originLng, String originName, double endLat, double endLng, String endName) {

        // gaoDeToBaidu takes longitude first and returns longitude at index 0 and latitude at
        // index 1, so the indexes are read in swapped order here.
        double[] endPoint_bd = gaoDeToBaidu(endLng, endLat);
        double endPointLat = endPoint_bd[1];
        double endPointLng = endPoint_bd[0];

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/direction?");
        stringBuilder.append("mode=driving&");//驾车
        if (originLat != 0.0) {
            double[] startPoint_bd = gaoDeToBaidu(originLng, originLat);
            double startPointLat = startPoint_bd[1];
            double startPointLng = startPoint_bd[0];
            // Baidu takes each point as "latlng:lat,lng|name:encodedName"; only the name is
            // encoded.
            stringBuilder.append("origin=").append("latlng:")
                    .append(startPointLat).append(",")
                    .append(startPointLng)
                    .append("|name:").append(Uri.encode(originName));
        }
        stringBuilder.append("&destination=").append("latlng:")
                .append(endPointLat).append(",")
                .append(endPointLng)
                .append("|name:").append(Uri.encode(endName));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }


}
