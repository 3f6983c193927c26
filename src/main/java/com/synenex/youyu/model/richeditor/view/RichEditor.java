/*
 * WebView-based editor in which the Java string html is the document itself. Each keystroke,
 * deletion, bold toggle or image insert edits that string, and then onContentChanged reloads the
 * whole page and notifies the text listener. Input arrives through a custom InputConnection that
 * routes committed text and key events into type and deleteLast, so every edit happens at the end
 * of the HTML. At render time each image gets an onclick that opens a re-img: URL, which the
 * WebViewClient intercepts. The styling setters only change fields and render again.
 */
package com.synenex.youyu.model.richeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑器：内容以 HTML 保存在本对象中（输入法输入、加粗、插入图片都直接改这份 HTML），
 * WebView 只负责显示；点击图片通过 re-img: 链接回调 ImageClickListener
 */
public class RichEditor extends WebView {

    public enum Type {
        BOLD
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    private static final String IMG_SCHEME = "re-img:";
    // 末尾的一个"字"：图片（连同其后的换行）、标签、转义字符或普通字符
    private static final Pattern LAST_UNIT = Pattern.compile("(<img[^>]*><br>|<[^>]*>|&#?\\w+;|.)$", Pattern.DOTALL);

    private String html = "";
    private String placeholder = "";
    private boolean bold;
    private boolean inputEnabled = true;
    private int fontSize = 16, fontColor = Color.BLACK, backgroundColor = Color.WHITE;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;
    private ImageClickListener imageClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript is needed for the onclick that render adds to each image.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true); // 本地图片
        setFocusableInTouchMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(IMG_SCHEME)) {
                    inputEnabled = false; // 图片弹窗关闭后由页面重新打开输入
                    // Uri.decode undoes the encodeURIComponent applied in render and gives back
                    // the original src.
                    if (imageClickListener != null) imageClickListener.onImageClick(Uri.decode(url.substring(IMG_SCHEME.length())));
                }
                // Returning true for every URL keeps the page from navigating away, whatever link
                // is followed.
                return true;
            }
        });
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && inputEnabled) {
                focusEditor();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
            }
            // Returning false lets the WebView still handle the touch, so scrolling and image taps
            // keep working.
            return false;
        });
        render();
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        onContentChanged();
    }

    /**
     * 在末尾插入图片；图片按 &lt;img src="url" width="100%"&gt;&lt;br&gt; 的固定格式写入（删除图片时按此格式匹配），alt 不写入
     */
    public void insertImage(String url, String alt) {
        // Appended at the very end whatever the bold state is. Example: "<b>hi</b>" becomes
        // "<b>hi</b><img ...><br>", so the next bold typing opens a new <b>. The fixed "<br>"
        // suffix is what LAST_UNIT expects when deleting.
        html += "<img src=\"" + url + "\" width=\"100%\"><br>";
        onContentChanged();
    }

    /**
     * 切换加粗：之后输入的文字加粗或不加粗
     */
    public void setBold() {
        // Only flips a flag: existing text is not restyled, and the next call to type reads the
        // flag.
        bold = !bold;
        if (decorationStateListener != null) {
            List<Type> types = new ArrayList<>();
            if (bold) types.add(Type.BOLD);
            decorationStateListener.onStateChangeListener(bold ? Type.BOLD.name() : "", types);
        }
    }

    public void focusEditor() {
        requestFocus();
    }

    public void scrollToBottom() {
        pageDown(true);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        render();
    }

    public void setEditorFontSize(int px) {
        fontSize = px;
        render();
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        render();
    }

    public void setEditorBackgroundColor(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
        render();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method system that this view accepts text only while input is enabled.
        return inputEnabled;
    }

    /**
     * 输入法的输入直接写进 HTML
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // With input disabled no connection is made, so keystrokes never reach the HTML.
        if (!inputEnabled) return null;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                getEditable().clear(); // 丢掉拼写中的文字
                type(text.toString());
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // afterLength is ignored because text is only ever removed from the end.
                for (int i = 0; i < beforeLength; i++) deleteLast();
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // ACTION_MULTIPLE with characters carries a whole string at once, so it is typed
                // as one piece.
                if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getCharacters() != null) {
                    type(event.getCharacters());
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) deleteLast();
                    else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) type("\n");
                    else if (event.getUnicodeChar() != 0) type(String.valueOf((char) event.getUnicodeChar()));
                }
                return true;
            }
        };
    }

    private void type(String text) {
        // Escapes <, >, & and quotes first so typed text cannot form tags, then turns newlines
        // into <br>. Example: "a<b" becomes "a&lt;b".
        String s = TextUtils.htmlEncode(text).replace("\n", "<br>");
        if (!bold) {
            html += s;
        } else if (html.endsWith("</b>")) {
            html = html.substring(0, html.length() - 4) + s + "</b>";
        } else {
            html += "<b>" + s + "</b>";
        }
        onContentChanged();
    }

    private void deleteLast() {
        // Strips trailing empty bold pairs, lifts off a final </b> so the last unit inside it can
        // be matched, then puts the tag back. Example: "ab<b>c</b>" becomes "ab<b></b>", which the
        // final replace reduces to "ab".
        String h = html.replaceAll("(<b></b>)+$", "");
        String close = h.endsWith("</b>") ? "</b>" : "";
        h = h.substring(0, h.length() - close.length());
        Matcher m = LAST_UNIT.matcher(h);
        if (m.find()) h = h.substring(0, m.start());
        html = (h + close).replace("<b></b>", "");
        onContentChanged();
    }

    private void onContentChanged() {
        render();
        if (textChangeListener != null) textChangeListener.onTextChange(html);
    }

    private void render() {
        // An empty document shows the escaped placeholder at half opacity; otherwise each img gets
        // an onclick that sends its encoded src through a re-img: URL.
        String body = html.isEmpty() ? "<p style=\"opacity:.5\">" + TextUtils.htmlEncode(placeholder) + "</p>"
                : html.replace("<img ", "<img onclick=\"location.href='" + IMG_SCHEME + "'+encodeURIComponent(this.getAttribute('src'))\" ");
        // The colours drop their alpha byte and print as six hex digits, so Color.BLACK gives
        // #000000.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>body{margin:0;word-wrap:break-word;font-size:"
                + fontSize + "px;color:#" + String.format("%06X", fontColor & 0xFFFFFF) + ";background:#"
                + String.format("%06X", backgroundColor & 0xFFFFFF) + "}img{max-width:100%}</style></head><body>" + body + "</body></html>";
        loadDataWithBaseURL("file:///", page, "text/html", "utf-8", null);
    }
}
