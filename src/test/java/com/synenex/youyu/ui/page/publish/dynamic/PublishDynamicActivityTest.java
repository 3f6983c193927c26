/*
 * Drives the dynamic-publishing screen under Robolectric, from the home tab's publish popup to the
 * success page and the details page, then reads back what the backend stored through the api
 * helper. Each test first sets up a verified user with its own phone number and reads the first
 * entry of page 1 of that user's dynamic list as the dynamic just sent. The first test publishes a
 * dynamic and then reopens it for editing from the personal tab. The second seeds a nine-image
 * dynamic through the API and opens the editor with it as an intent extra.
 */
package com.synenex.youyu.ui.page.publish.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.mine.DynamicDetailsActivity;
import com.synenex.youyu.ui.page.mine.UserDynamicListFragment;
import com.synenex.youyu.ui.page.publish.PublishSuccessActivity;
import com.synenex.youyu.ui.page.publish.PublishTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class PublishDynamicActivityTest extends PublishTestCase {

    /** A dynamic with text, two images and fans-only visibility, opened after publishing (loaded by its id), then edited from my dynamics. */
    @Test
    public void publishDynamicThenEditIt() throws Exception {
        verifiedUser("13900000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.publishTv));
        click(popupView(R.id.publishDynamicRLayout));
        PublishDynamicActivity publish = next(main, PublishDynamicActivity.class);

        // With no image and no text yet, submitting is off; picking two images turns it on even
        // while the text is still empty.
        assertFalse(publish.imageBtn.isEnabled());
        // Row 0 of the image grid opens the picker, which pick then answers with two images.
        click(row(publish.recyclerView, 0));
        pick(publish, image("a.jpg"), image("b.jpg"));
        // The counter reads picked images over the limit of nine.
        assertEquals("2/9", publish.imageLengthTv.getText().toString());
        assertTrue(publish.imageBtn.isEnabled());
        // 701 characters are set, yet the counter shows 700/700, so the length is held at the 700
        // limit.
        publish.editContentEText.setText("字".repeat(701));
        assertEquals("700/700", publish.wordLengthTv.getText().toString());
        publish.editContentEText.setText("今天的舰队");
        assertEquals("5/700", publish.wordLengthTv.getText().toString());
        click(publish.fansShowRBtn);
        click(publish.imageBtn);
        // The next page is only started once publishing finishes, so the test waits for a queued
        // start intent before taking it.
        await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        PublishSuccessActivity success = next(publish, PublishSuccessActivity.class);
        // The publish page finishes itself after a successful submit.
        assertTrue(publish.isFinishing());

        Map<String, Object> page = api("GET", "user/dynamic/list", params("page", 1, "size", 10));
        // Each list entry keeps the dynamic's fields under its info map.
        Map<String, Object> sent = (Map<String, Object>) ((Map<String, Object>) ((List<?>) page.get("list")).get(0)).get("info");
        assertEquals("今天的舰队", sent.get("dynamic_content"));
        // The fans-only button is stored as look_scope "2". Later in this test the only-me button
        // is stored as "1".
        assertEquals("2", sent.get("look_scope"));
        // dynamic_img is one string of image URLs joined by '|', so two picked images give two
        // parts.
        String[] images = ((String) sent.get("dynamic_img")).split("\\|");
        assertEquals(2, images.length);
        for (String url : images) {
            // Each stored URL is opened and must return at least one byte.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
        click(success.findViewById(R.id.sureBtn));
        DynamicDetailsActivity details = next(success, DynamicDetailsActivity.class);
        // The details page gets the Dynamic parcelable whose id matches the server's. The id is
        // read through Number so the check holds whatever numeric type the map uses.
        assertEquals(((Number) sent.get("dynamic_id")).longValue(),
                ((com.synenex.youyu.entity.Dynamic) details.getIntent().getParcelableExtra("dynamic")).getDynamic_id());
        await(() -> "今天的舰队".equals(((TextView) details.findViewById(R.id.contentTv)).getText().toString()));

        // 我的 → 动态 → 更多 → 重新编辑
        click(main.findViewById(R.id.personalCenterRBtn));
        UserDynamicListFragment mine = fragment(main.getSupportFragmentManager(), UserDynamicListFragment.class);
        // The list must show exactly the one dynamic just published before its row is used.
        await(() -> rows(mine.getRecyleview()) == 1);
        click(row(mine.getRecyleview(), 0).findViewById(R.id.moreIv));
        click(popupView(R.id.reEditLLayout));
        PublishDynamicActivity edit = next(main, PublishDynamicActivity.class);
        // Reopening for edit prefills the text, the visibility choice and the image count from the
        // saved dynamic.
        assertEquals("今天的舰队", edit.editContentEText.getText().toString());
        assertTrue(edit.fansShowRBtn.isChecked());
        assertEquals("2/9", edit.imageLengthTv.getText().toString());
        edit.editContentEText.setText("今天的舰队，只给自己看");
        click(edit.showMyselfRBtn);
        click(edit.imageBtn);
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        next(edit, PublishSuccessActivity.class);
        page = api("GET", "user/dynamic/list", params("page", 1, "size", 10));
        sent = (Map<String, Object>) ((Map<String, Object>) ((List<?>) page.get("list")).get(0)).get("info");
        assertEquals("今天的舰队，只给自己看", sent.get("dynamic_content"));
        assertEquals("1", sent.get("look_scope"));
        // The images were not touched in the edit, so the joined URL string must come back
        // unchanged.
        assertEquals(String.join("|", images), sent.get("dynamic_img"));
    }

    /** A dynamic with nine images, edited and submitted without touching its images, keeps all nine. */
    @Test
    public void editedNineImageDynamicKeepsAllImages() {
        verifiedUser("13900000012");
        // Builds nine URLs on the test server that differ only in the n query, e.g.
        // "…/style-1.png?n=1|…|…?n=9".
        String images = IntStream.rangeClosed(1, 9).mapToObj(i -> server.baseUrl() + "/youyu-resources/static/style-1.png?n=" + i)
                .collect(Collectors.joining("|"));
        Map<String, Object> saved = api("POST", "user/dynamic/info-insert", params("look_scope", "3", "content", "九张图", "imgs", images));
        // The saved map is turned into a Dynamic by writing it to JSON and parsing it back, so the
        // response's field names must match the entity's.
        Dynamic dynamic = new Gson().fromJson(new Gson().toJson(saved), Dynamic.class);
        PublishDynamicActivity edit = Robolectric.buildActivity(PublishDynamicActivity.class,
                new Intent().putExtra("dynamic", dynamic)).setup().get();
        // A full set of nine shows 9/9.
        assertEquals("9/9", edit.imageLengthTv.getText().toString());
        click(edit.imageBtn);
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Map<String, Object> page = api("GET", "user/dynamic/list", params("page", 1, "size", 10));
        Map<String, Object> sent = (Map<String, Object>) ((Map<String, Object>) ((List<?>) page.get("list")).get(0)).get("info");
        // Submitting without touching the images keeps all nine, in their original order.
        assertEquals(images, sent.get("dynamic_img"));
    }
}
