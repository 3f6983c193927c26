/*
 * Shows the global search home page with recent search history from the local greenDAO database
 * and hot keywords from the server. Both label groups and the search box feed onSendKeyClicked.
 * That method trims the keyword, records it in history by refreshing an existing row's timestamp
 * or inserting a new row, and opens the search results page. The delete icon wipes all stored
 * history and the displayed labels.
 */
package com.synenex.youyu.ui.page.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.HotKeyword;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.SearchKeyWord;
import com.synenex.youyu.entity.SearchKeyWordDao;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.SendKeyClickListener;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.ui.view.SearchBoxView;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.List;

/**
 * Desc : 搜索主页
 */
public class SearchGlobalActivity extends AbstractActivity implements SendKeyClickListener {


  @BindView(R.id.searchBoxView)
  SearchBoxView searchBoxView;
  @BindView(R.id.historyLabelsView)
  LabelsView historyLabelsView;
  @BindView(R.id.hotLabelsView)
  MyLabelsView hotLabelsView;


  public static void intentTo(Context context) {
    context.startActivity(new Intent(context, SearchGlobalActivity.class));
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_search_global;
  }


  @Override
  public void initView() {
    setShowTitle(true, false);
    searchBoxView.setSendKeyClickListener(this);

    // Newest first by Time, capped at 20 labels. Older rows stay in the table but are not shown.
    List<SearchKeyWord> keyWords = MyApplication.getDaoInstant().getSearchKeyWordDao().queryBuilder()
            .orderDesc(SearchKeyWordDao.Properties.Time)
            .limit(20).list();

    historyLabelsView.setLabels(keyWords, new LabelsView.LabelTextProvider<SearchKeyWord>() {
      @Override
      public CharSequence getLabelText(TextView textView, int position, SearchKeyWord keyWord) {
        return keyWord.getKeyword();
      }
    });

    // Tapping a history label goes through the same path as typing a search, so its timestamp is
    // refreshed.
    historyLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
      @Override
      public void onLabelClick(TextView label, Object data, int position) {
        SearchKeyWord keyWord = (SearchKeyWord) data;
        onSendKeyClicked(keyWord.getKeyword());
      }
    });

  }

  @Override
  public void loadData() {

    // Called with null params, so no query is added. If the request fails, the callback does
    // nothing, the hot section stays empty and no message appears.
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/search/hot-search",
            null, new ResultCallback<List<HotKeyword>, ResultEntity<List<HotKeyword>>>() {
              @Override
              public void reqBackSuccess(List<HotKeyword> hotKeywords) {
                hotLabelsView.setLabels(hotKeywords, new LabelsView.LabelTextProvider<HotKeyword>() {
                  @Override
                  public CharSequence getLabelText(TextView textView, int position, HotKeyword keyword) {
                    return keyword.getKey_words();
                  }
                });

                // Sets the background drawables from HotKeyword.getLabelDrawables after setLabels
                // has created the labels.
                hotLabelsView.setLabelBackgroundDrawable(HotKeyword.getLabelDrawables(SearchGlobalActivity.this));

                hotLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                  @Override
                  public void onLabelClick(TextView label, Object data, int position) {
                    HotKeyword keyword = (HotKeyword) data;
                    onSendKeyClicked(keyword.getKey_words());
                  }
                });


              }

              @Override
              public void backFailure(ResultCallback<List<HotKeyword>, ResultEntity<List<HotKeyword>>>.BackError e) {
              }
            });

  }

  @Override
  public String getPageName() {
    return getString(R.string.global_searches);
  }

  /**
   * Trims the keyword, skips empty input, dedupes by exact text against every stored row, and then
   * opens the results.
   */
  @Override
  public void onSendKeyClicked(String keyword) {

    //点击搜索后，将关键词保存到数据库
    keyword = keyword.trim();
    if (TextUtils.isEmpty(keyword))
      return;

    SearchKeyWordDao keyWordDao = MyApplication.getDaoInstant().getSearchKeyWordDao();

    boolean isExist = false;
    // Loads every history row and scans it in order. The cap of 20 applies only when history is
    // displayed, not here.
    List<SearchKeyWord> keyWordList = keyWordDao.loadAll();

    for (SearchKeyWord keyWord : keyWordList) {

      // For example, "  abc " trims to "abc". If a row "abc" exists, only its time is updated and
      // no new row is added.
      if (keyword.equals(keyWord.getKeyword())) {
        isExist = true;
        keyWord.setTime(System.currentTimeMillis());
        keyWordDao.update(keyWord);
        break;
      }
    }

    if (!isExist) {
      // New rows are created with a null id and the current time.
      keyWordDao.insert(new SearchKeyWord(null, keyword, System.currentTimeMillis()));
    }

    SearchGlobalResultActivity.intentTo(this, keyword, 0, null);
  }

  @Override
  public void onCancelClicked() {
    finish();
  }


  /**
   * Clears both the table and the label views. History shows again only the next time initView
   * runs.
   */
  @OnClick(R.id.delHistoryIv)
  public void onClick(View view) {
    MyApplication.getDaoInstant().getSearchKeyWordDao().deleteAll();
    historyLabelsView.removeAllViews();
  }
}
