/*
 * Checks that the activity base class keeps a page subscribed to RxBus events only while the page
 * lives. Two profile pages are built from one intent, and one of them is destroyed. After the
 * stored detail changes and event code 18 is sent, only the live page's nickname view shows the
 * new value.
 */
package com.synenex.youyu.ui.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.page.mine.EditProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import gorden.rxbus2.RxBus;

/** The base class registers a page's @Subscribe methods with the bus while the page lives. */
public class AbstractActivityTest extends BackendTestCase {

    @Test
    public void livePagesGetEventsDestroyedOnesDoNot() {
        UserDetail detail = signIn("13800000009");
        // Both pages receive the signed-in user's detail as the mineInfo extra.
        Intent intent = new Intent(MyApplication.getInstance(), EditProfileActivity.class).putExtra("mineInfo", detail);
        ActivityController<EditProfileActivity> live = Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
        ActivityController<EditProfileActivity> gone = Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
        // Taking the second page through pause, stop and destroy is the step that must unregister
        // it from the bus.
        gone.pause().stop().destroy();
        String before = detail.getNick_name();

        // code 18: the profile was changed elsewhere, the page reloads it from USER_DETAIL
        detail.setNick_name("新昵称");
        // The row is rewritten before the event is sent, since the page reloads the detail from
        // the table and the event carries no detail.
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
        RxBus.get().send(18);

        assertEquals("新昵称", ((TextView) live.get().findViewById(R.id.nickNameTv)).getText().toString());
        assertEquals(before, ((TextView) gone.get().findViewById(R.id.nickNameTv)).getText().toString());
    }
}
