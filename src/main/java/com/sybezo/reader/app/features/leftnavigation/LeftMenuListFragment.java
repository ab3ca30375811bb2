/*
 * Fragment that hosts the left menu RecyclerView, loads the sections once through SectionManager
 * and wraps them in LeftMenuListAdapter. A click request made before the view exists is parked in
 * mSelectedSection and replayed by initUIFirstTime. Once the view exists, populateL1 clicks right
 * away if the adapter exists, or else fetches the sections first while showing the progress bar.
 * Other methods move the highlight, remove prime-hidden sections, and rebind rows when the network
 * state changes.
 */
package com.sybezo.reader.app.features.leftnavigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.FragmentLeftmenuBinding;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Iterator;

public class LeftMenuListFragment extends BaseFragment {

    private FragmentLeftmenuBinding mBinding;
    private LeftMenuListAdapter mAdapter;
    /**
     * Pending section from a click request made while mBinding was null; initUIFirstTime consumes
     * it and clears it.
     */
    private Sections.Section mSelectedSection;

    @Override
    protected void initUIFirstTime() {
        populateL1(mSelectedSection);
        // Clearing ensures the parked click is replayed only once.
        mSelectedSection = null;
    }

    /**
     * With an adapter present this only clicks; without one it starts a fetch. The section is
     * final so the callback can click it once data arrives.
     */
    private void populateL1(final Sections.Section section) {
        if (mAdapter != null) {
            if (section != null) {
                clickAtPosition(section);
            }
            return;
        }
        showLoader(View.VISIBLE);
        SectionManager.getInstance().getSections(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFetched(ArrayList<Sections.Section> sections) {
                showLoader(View.GONE);
                // setAdapterData ignores later lists once an adapter exists, so repeated fetch
                // callbacks do not replace the list.
                setAdapterData(sections);
                if (section != null) {
                    clickAtPosition(section);
                }
            }

            @Override
            public void onSectionFeedFail(int errorCode) {
                // On failure only the loader is hidden; mAdapter stays null, so a later populateL1
                // fetches again.
                showLoader(View.GONE);
            }
        });
    }

    private void clickAtPosition(Sections.Section section) {
        // Scrolls to the row first, then runs the adapter's click path, which decides between
        // notifying listeners and navigating.
        mBinding.rvLeftmenu.scrollToPosition(mAdapter.getPosition(section));
        mAdapter.onItemClick(section);
    }

    private void setAdapterData(ArrayList<Sections.Section> sectionsList) {
        if (mAdapter != null) {
            return;
        }
        mAdapter = new LeftMenuListAdapter(mContext, sectionsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rvLeftmenu.setLayoutManager(layoutManager);
        mBinding.rvLeftmenu.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvLeftmenu.setAdapter(mAdapter);
    }

    /**
     * Removes entries through the iterator, which changes the adapter's own list; nothing is
     * removed for non-prime users.
     */
    public void notifyLeftMenu() {
        if (mAdapter != null) {
            Iterator<Sections.Section> iterator = mAdapter.getLeftSections().iterator();
            while (iterator.hasNext()) {
                Sections.Section sectionItem = iterator.next();
                if (TOIPrimeUtil.getInstance().isPrimeUser()
                        && "hideToPrime".equalsIgnoreCase(sectionItem.getContentStatus())) {
                    iterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_leftmenu,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onNetworkStateChanged() {
        super.onNetworkStateChanged();
        // Rebinding reruns the adapter's connectivity check, so row dimming follows the new
        // network state.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void performListItemClick(Sections.Section section) {

        if (null != mBinding) {
            populateL1(section);
        } else {
            mSelectedSection = section;
        }
    }

    /**
     * Expects the sections to be loaded already, since mAdapter is read directly. Ids match
     * case-insensitively; the message is shown only when the last entry is checked without a
     * match.
     */
    public void performListItemClickWithID(String id) {
        for (int i = 0; i < mAdapter.getLeftSections().size(); i++) {
            if (mAdapter.getLeftSections().get(i).getSectionId().equalsIgnoreCase(id)) {

                if (null != mBinding) {
                    populateL1(mAdapter.getLeftSections().get(i));
                } else {
                    mSelectedSection = mAdapter.getLeftSections().get(i);
                }
                break;

            } else if (i == mAdapter.getLeftSections().size() - 1) {
                Toast.makeText(mContext, "This section is not available at the moment, Please try later.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Moves the highlight and scrolls without navigating or calling listeners; needs both the
     * adapter and the binding.
     */
    public void setSelection(Sections.Section section) {
        int position = mAdapter.getPosition(section);
        mAdapter.setSelectedSecPosition(position);
        mBinding.rvLeftmenu.scrollToPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    private void showLoader(int visibility) {
        mBinding.pbLeftmenu.setVisibility(visibility);
    }
}
