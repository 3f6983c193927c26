/*
 * Drives the post editor under Robolectric against the backend the base class reaches through
 * api(...) and server. The first test publishes from the home screen with bold text, three images
 * (one then deleted), a cover, one community and one circle, then checks what the server stored
 * and re-edits the title. The second test covers what gates sending: title and text for enabling,
 * then the cover, title length and body length checks, and finally a cover upload that fails. Each
 * screen is reached from the one before it by a click followed by next(...).
 */
package com.synenex.youyu.ui.page.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class PostActivityTest extends PublishTestCase {

    /** The publish result travels back from a picker screen the way the framework delivers it. */
    private static void returnResult(Activity from, Activity to) {
        // The picker must have finished. Its result code and intent are then handed to the
        // receiving activity against the intent it started for result, which runs that activity's
        // onActivityResult. getNextStartedActivityForResult consumes that intent, so this is
        // called once per picker, in the order they were opened.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A post with title, text, bold text, images and a cover, sent to a community and a circle, then edited. */
    @Test
    public void publishPostFromHomeThenEditIt() throws Exception {
        verifiedUser("13900000001");
        Map<String, Object> circle = api("POST", "circle/create/info", params("circle_name", "星海舰队",
                "circle_head_img", "http://h/a.jpg", "circle_cover_img", "http://h/c.jpg"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.publishTv));
        click(popupView(R.id.postRLayout));
        PostActivity post = next(main, PostActivity.class);

        post.titleEText.setText("新手攻略");
        InputConnection input = post.richEditor.onCreateInputConnection(new EditorInfo());
        input.commitText("开局先造船，", 1);
        click(post.buttonBoldIv);
        input.commitText("别急着打怪", 1);
        click(post.buttonBoldIv);
        click(post.buttonImageIv);
        // 第一次点时应用申请存储权限（系统的权限对话框），用户允许后再点就打开图片选择
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(post).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(post).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Robolectric never answers a permission request by itself. The grant lets later
        // permission checks pass, and the callback is then called by hand with both results
        // granted.
        shadowOf(MyApplication.getInstance()).grantPermissions(asked.requestedPermissions);
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        click(post.buttonImageIv);
        pick(post, image("a.jpg"), image("b.jpg"), image("c.jpg"));
        // 点正文里的第二张图（页面里的链接），在弹窗里删除
        String second = post.richEditor.getHtml().split("\"")[5];
        // Calling the WebView client with the encoded re-img: address reproduces the tap on that
        // image without rendering the page, so the image popup opens.
        shadowOf(post.richEditor).getWebViewClient().shouldOverrideUrlLoading(post.richEditor, "re-img:" + Uri.encode(second));
        click(popupView(R.id.linear_delete_pic));
        assertFalse(post.richEditor.getHtml().contains(second));
        // 11 is 6 characters of "开局先造船，" plus 5 of "别急着打怪"; images and the bold tags add nothing
        // to the count.
        assertEquals("11/3000", post.postContentLength.getText().toString());
        click(post.coverIv);
        pick(post, image("cover.jpg"));
        assertTrue(post.imageBtn.isEnabled());

        click(post.selectCommunityLLayout);
        CommunityListActivity communities = next(post, CommunityListActivity.class);
        // Row 1 is the second community.
        click(row(list(communities.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout)), 1));
        click(communities.findViewById(R.id.sureSLayout));
        returnResult(communities, post);
        click(post.selectCircleLLayout);
        CircleListActivity circles = next(post, CircleListActivity.class);
        // The circle row reacts through its inner itemView rather than the row itself.
        click(row(list(circles.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout)), 0).findViewById(R.id.itemView));
        click(circles.findViewById(R.id.sureSLayout));
        returnResult(circles, post);
        assertEquals(1, post.communityAvatarLayout.getChildCount());
        assertEquals(1, post.circleAvatarLayout.getChildCount());

        click(post.imageBtn);
        // Publishing waits on uploads, so this polls without consuming the started intent, and
        // next(...) can still take it.
        await(() -> shadowOf(post).peekNextStartedActivity() != null);
        PublishSuccessActivity success = next(post, PublishSuccessActivity.class);
        assertTrue(post.isFinishing());
        // the cover and each body image are uploaded once
        assertEquals(3, server.objectCount());

        long id = success.getIntent().getLongExtra("objectID", 0);
        Map<String, Object> sent = api("GET", "posts/detail-info", params("posts_id", id));
        String content = (String) sent.get("posts_content");
        // The body keeps the bold markup, and its first image now points at the local server
        // rather than a device path.
        assertTrue(content, content.startsWith("开局先造船，<b>别急着打怪</b><img src=\"http://127.0.0.1:"));
        assertFalse(content, content.contains("/cache/"));
        // Splitting on "<img " yields one more piece than there are tags, so 2 images remain.
        assertEquals(2, content.split("<img ").length - 1);
        // Since content starts with text and then <img src=", piece 1 of a split on quotes is the
        // first body image address.
        for (String url : new String[]{(String) sent.get("posts_cover_img"), content.split("\"")[1]}) {
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
        List<Map<String, Object>> linked = api("GET", "posts/community", params("posts_id", id));
        assertEquals(1, linked.size());
        linked = api("GET", "posts/circle", params("posts_id", id));
        assertEquals(circle.get("circle_id"), linked.get(0).get("circle_id"));

        // 成功页打开帖子，作者在更多里重新编辑
        click(success.sureBtn);
        PostDetailsActivity details = next(success, PostDetailsActivity.class);
        // Waits until the details screen has loaded the post and shows the author's more button.
        await(() -> details.findViewById(R.id.rightMoreIv).getVisibility() == android.view.View.VISIBLE
                && "新手攻略".contentEquals(((android.widget.TextView) details.findViewById(R.id.postTitleTv)).getText()));
        click(details.findViewById(R.id.rightMoreIv));
        click(popupView(R.id.reEditLLayout));
        PostActivity edit = next(details, PostActivity.class);
        // The edit screen fills the community and circle avatars after loading, so they are
        // awaited before checking.
        await(() -> edit.communityAvatarLayout.getChildCount() == 1 && edit.circleAvatarLayout.getChildCount() == 1);
        assertEquals("新手攻略", edit.titleEText.getText().toString());
        assertEquals(content, edit.richEditor.getHtml());
        edit.titleEText.setText("新手攻略（修订）");
        click(edit.imageBtn);
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        next(edit, PublishSuccessActivity.class);
        sent = api("GET", "posts/detail-info", params("posts_id", id));
        assertEquals("新手攻略（修订）", sent.get("posts_title"));
        // The body is compared with the first publish's, so changing only the title leaves the
        // stored HTML untouched.
        assertEquals(content, sent.get("posts_content"));
    }

    /** What is checked before a post is sent: title and text enable publishing, then cover, length and title rules, then the uploads. */
    @Test
    public void postIsCheckedAndUploadedBeforeSending() throws Exception {
        verifiedUser("13900000002");
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        InputConnection input = post.richEditor.onCreateInputConnection(new EditorInfo());
        assertFalse(post.imageBtn.isEnabled());
        post.titleEText.setText("攻");
        // A one-character title with no body still leaves publishing disabled; both fields are
        // needed.
        assertFalse(post.imageBtn.isEnabled());
        input.commitText("正文", 1);
        assertTrue(post.imageBtn.isEnabled());

        click(post.imageBtn);
        // The cover is checked before the title length, so the one-character title's error only
        // appears after a cover is picked.
        assertEquals("请上传帖子封面", toast());
        click(post.coverIv);
        pick(post, image("cover.jpg"));
        click(post.imageBtn);
        assertEquals("标题需为2-30个字", toast());
        // Thirty-one characters, one over the limit.
        post.titleEText.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        click(post.imageBtn);
        assertEquals("标题需为2-30个字", toast());

        post.titleEText.setText("长文");
        StringBuilder text = new StringBuilder();
        // 2998 here plus the 2 of "正文" makes 3000, exactly the counter's limit; one more character
        // then trips the length check.
        for (int i = 0; i < 2998; i++) text.append('字');
        input.commitText(text, 1);
        assertEquals("3000/3000", post.postContentLength.getText().toString());
        input.commitText("多", 1);
        click(post.imageBtn);
        assertEquals("正文不能超过3000字", toast());
        // Removes the extra character, bringing the body back to 3000.
        input.deleteSurroundingText(1, 0);

        // 封面文件已不在：上传失败，不发帖
        for (File f : post.getCacheDir().listFiles()) if (f.getName().matches("image_.*jpg")) assertTrue(f.delete());
        click(post.imageBtn);
        await(() -> "封面上传失败".equals(toast()));
        // An empty list shows that no post was created after the failed upload.
        Map<String, Object> posts = api("GET", "posts/list", params("page", 1, "size", 10));
        assertTrue(((List<?>) posts.get("list")).isEmpty());
        assertFalse(post.isFinishing());
    }
}
