/*
 * Keeps the stored ads for one location in step with a freshly fetched list, carrying each ad's
 * local show count across the refresh. It also picks the least-shown ad so that display can
 * rotate. Callers read with getShowCountLessAd and write the changed count back through updateAd.
 */
package com.synenex.youyu.database;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.AdDao;
import com.synenex.youyu.util.Util;

import java.util.List;

public class AdHelper {

    public static void insertOrUpdateAds(List<Ad> remoteAds, int adLocation) {
        AdDao dao = MyApplication.getDaoInstant().getAdDao();

        List<Ad> localAds = dao.queryBuilder()
                .where(AdDao.Properties.AdLocation.eq(adLocation))
                .list();

        // Matching is by adId, the remote key. A remote ad with no local match keeps whatever
        // showCount it arrived with.
        for (Ad remoteAd : remoteAds) {
            for (Ad localAd : localAds) {
                if (remoteAd.getAdId().equals(localAd.getAdId())) {
                    remoteAd.setShowCount(localAd.getShowCount());
                    // 必须break，否则remoteAd可能被多次赋值
                    break;
                }
            }
        }
        dao.deleteInTx(localAds);

        dao.insertInTx(remoteAds);
    }

    /**
     * 展示次数最少的广告
     */
    public static Ad getShowCountLessAd(int adLocation) {
        AdDao dao = MyApplication.getDaoInstant().getAdDao();

        List<Ad> ads = dao.queryBuilder()
                .where(AdDao.Properties.AdLocation.eq(adLocation))
                .orderAsc(AdDao.Properties.ShowCount)
                .list();

        if (Util.listIsEmpty(ads)) {
            return null;
        }

        // Ties in showCount come back in no order that the query fixes.
        return ads.get(0);
    }

    public static void updateAd(Ad ad) {
        AdDao dao = MyApplication.getDaoInstant().getAdDao();

        dao.update(ad);
    }
}
