/*
 * Exercises the local database helpers under Robolectric, against the DaoSession that
 * MyApplication opens: ads kept per location, the single user-info row, and limit numbers looked
 * up by type. Each test writes through a helper and reads the table back through the same helper
 * or through the DAO's row count. The assertions therefore fix what the helpers keep, merge or
 * drop, not how they store it.
 */
package com.synenex.youyu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The local tables' rules, through the DaoSession that MyApplication opens. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Builds an unsaved Ad that carries only the fields the helpers read here: its id, its
     * location and its show count.
     */
    private static Ad ad(long adId, int location, int showCount) {
        Ad ad = new Ad();
        ad.setAdId(adId);
        ad.setAdLocation(location);
        ad.setShowCount(showCount);
        return ad;
    }

    @Test
    public void adsKeepTheirShowCountsAndTheLeastShownComesFirst() {
        // Location 1 starts with ad 1 shown five times and ad 2 shown twice. Location 2 holds ad
        // 9, so later checks can show that writes to one location leave the other alone.
        AdHelper.insertOrUpdateAds(Arrays.asList(ad(1, 1, 5), ad(2, 1, 2)), 1);
        AdHelper.insertOrUpdateAds(Collections.singletonList(ad(9, 2, 0)), 2);

        // the server sends the same ads again with no counts, plus a new one
        AdHelper.insertOrUpdateAds(Arrays.asList(ad(1, 1, 0), ad(2, 1, 0), ad(3, 1, 4)), 1);
        // The resend carried zero counts, yet ad 2 still comes out with count 2, so known ids keep
        // their stored counts. New ad 3 brings its own 4, and the least of 5, 2 and 4 is ad 2.
        Ad least = AdHelper.getShowCountLessAd(1);
        assertEquals(Long.valueOf(2), least.getAdId());
        assertEquals(2, least.getShowCount());

        // Raising ad 2 from 2 to 5 leaves ad 3, at 4, as the least shown. This shows that updateAd
        // writes the very count that getShowCountLessAd orders by.
        least.setShowCount(least.getShowCount() + 3);
        AdHelper.updateAd(least);
        assertEquals(Long.valueOf(3), AdHelper.getShowCountLessAd(1).getAdId());

        // the other location is untouched, and an empty list empties a location
        assertEquals(Long.valueOf(9), AdHelper.getShowCountLessAd(2).getAdId());
        // An empty list for location 1 removes that location's rows, and the lookup then returns
        // null rather than an ad.
        AdHelper.insertOrUpdateAds(Collections.<Ad>emptyList(), 1);
        assertNull(AdHelper.getShowCountLessAd(1));
    }

    @Test
    public void userInfoHasOneRowAtMost() {
        // Starting from an empty table, getUserInfo still returns an object, only with no id and
        // no token, so callers get a blank user and not null.
        UserInfoHelper.delAllUserInfo();
        UserInfo none = UserInfoHelper.getUserInfo();
        assertNull(none.getId());
        assertNull(none.getToken());

        // Two inserts leave one row holding the later token, so insertUserInfo replaces the row
        // instead of adding a second.
        UserInfoHelper.insertUserInfo(new UserInfo(null, "a", "ra"));
        UserInfoHelper.insertUserInfo(new UserInfo(null, "b", "rb"));
        assertEquals(1, MyApplication.getDaoInstant().getUserInfoDao().count());
        assertEquals("b", UserInfoHelper.getUserInfo().getToken());

        // Passing null clears the table instead of failing.
        UserInfoHelper.insertUserInfo(null);
        assertEquals(0, MyApplication.getDaoInstant().getUserInfoDao().count());
    }

    @Test
    public void tokensSetOnTheApplicationUserReachTheTable() {
        UserInfoHelper.delAllUserInfo();
        UserInfo info = new UserInfo();
        info.setToken("guest");
        // The token is read back through UserInfoHelper, so setting the application's user is
        // expected to write it through to the table.
        MyApplication.getInstance().setUserInfo(info);
        assertEquals("guest", UserInfoHelper.getUserInfo().getToken());

        // as LoginActivity does: change the application's user, then update the stored row
        MyApplication.getInstance().getUserInfo().setToken("signed-in");
        // The application's own object is changed, and then the row read from the table is
        // updated. The test expects the new token afterwards and still exactly one row.
        UserInfoHelper.updateUserInfo(UserInfoHelper.getUserInfo());
        assertEquals("signed-in", UserInfoHelper.getUserInfo().getToken());
        assertEquals(1, MyApplication.getDaoInstant().getUserInfoDao().count());
    }

    @Test
    public void limitNumbersAreFoundByType() {
        // Clearing the table first makes a type never inserted in this test read as null.
        LimitNumberHelper.deleteAll();
        assertNull(LimitNumberHelper.getLimitNumberByType(LimitNumber.TYPE_PUBLISH_CIRCLE_COUNT));
        LimitNumberHelper.insertList(Arrays.asList(
                new LimitNumber(null, LimitNumber.TYPE_PUBLISH_CIRCLE_COUNT, true, 3),
                new LimitNumber(null, LimitNumber.TYPE_CREATE_CIRCLE_COUNT, false, 0)));
        // A lookup by type returns the stored row with its frequency. After deleteAll the other
        // type reads null too.
        LimitNumber circles = LimitNumberHelper.getLimitNumberByType(LimitNumber.TYPE_PUBLISH_CIRCLE_COUNT);
        assertNotNull(circles);
        assertEquals(3, circles.getFrequency());
        LimitNumberHelper.deleteAll();
        assertNull(LimitNumberHelper.getLimitNumberByType(LimitNumber.TYPE_CREATE_CIRCLE_COUNT));
    }
}
