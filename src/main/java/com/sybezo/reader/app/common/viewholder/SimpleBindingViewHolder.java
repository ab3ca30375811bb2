/*
 * Overflow-menu view holder that also keeps the data binding whose root it wraps, so callers bind
 * data through the public binding field.
 */
package com.sybezo.reader.app.common.viewholder;

import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;

public class SimpleBindingViewHolder<BINDING extends ViewDataBinding> extends OverflowViewHolder {
    public BINDING binding;

    public SimpleBindingViewHolder(BINDING binding, OverflowMenuListener bookMarkListener) {
        super(binding.getRoot(), bookMarkListener);
        this.binding = binding;
    }
}
