/*
 * Looks up the composer's text field, counters, image grid and visibility radio buttons under a
 * source view and stores them in PublishDynamicActivity's fields. None of them gets a listener
 * here, so unbind only nulls the fields and then runs the parent cleanup.
 */
package com.synenex.youyu.ui.page.publish.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity_ViewBinding;

public class PublishDynamicActivity_ViewBinding extends AbstractActivity_ViewBinding {
  private PublishDynamicActivity target;

  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
    // The parent binding runs before this class fills its own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.editContentEText = Utils.findRequiredViewAsType(source, R.id.editContentEText, "field 'editContentEText'", EditText.class);
    target.wordLengthTv = Utils.findRequiredViewAsType(source, R.id.wordLengthTv, "field 'wordLengthTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageLengthTv = Utils.findRequiredViewAsType(source, R.id.imageLengthTv, "field 'imageLengthTv'", TextView.class);
    target.allShowRBtn = Utils.findRequiredViewAsType(source, R.id.allShowRBtn, "field 'allShowRBtn'", RadioButton.class);
    target.fansShowRBtn = Utils.findRequiredViewAsType(source, R.id.fansShowRBtn, "field 'fansShowRBtn'", RadioButton.class);
    target.showMyselfRBtn = Utils.findRequiredViewAsType(source, R.id.showMyselfRBtn, "field 'showMyselfRBtn'", RadioButton.class);
    target.purviewRGroup = Utils.findRequiredViewAsType(source, R.id.purviewRGroup, "field 'purviewRGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContentEText = null;
    target.wordLengthTv = null;
    target.recyclerView = null;
    target.imageLengthTv = null;
    target.allShowRBtn = null;
    target.fansShowRBtn = null;
    target.showMyselfRBtn = null;
    target.purviewRGroup = null;

    // Parent cleanup runs last, the reverse of the constructor.
    super.unbind();
  }
}
