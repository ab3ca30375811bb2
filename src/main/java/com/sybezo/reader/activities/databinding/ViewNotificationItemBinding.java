/*
 * Exposes the four views of view_notification_item that have ids as public final fields, filled
 * once by the implementing subclass through the protected constructor. Callers get an instance by
 * inflating the layout with one of the inflate overloads or by wrapping an existing root with
 * bind. The overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated variants.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.ImageTOITextView;

/**
 * Binding class generated from the layout view_notification_item.xml: one field for each view with an id.
 */
public abstract class ViewNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final View llNotificationInbox;
  @NonNull
  public final ImageTOITextView notificationContent;
  @NonNull
  public final TextView notificationTime;
  @NonNull
  public final View overflowNotification;

  /**
   * The parameter order here must match the order in which the subclass passes the mapped views.
   */
  protected ViewNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View llNotificationInbox, ImageTOITextView notificationContent, TextView notificationTime, View overflowNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotificationInbox = llNotificationInbox;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
    this.overflowNotification = overflowNotification;
  }

  @NonNull
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_notification_item into root when attachToRoot is true; otherwise root supplies
    // only the layout parameters.
    return ViewDataBinding.<ViewNotificationItemBinding>inflateInternal(inflater, R.layout.view_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewNotificationItemBinding>inflateInternal(inflater, R.layout.view_notification_item, null, false, component);
  }

  public static ViewNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout, and the result is cast to this
    // type.
    return (ViewNotificationItemBinding) bind(component, view, R.layout.view_notification_item);
  }
}
