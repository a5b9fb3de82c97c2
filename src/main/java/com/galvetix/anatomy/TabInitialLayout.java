/*
 * Shows two tabs, Topics and A to Z, and swaps the matching child fragment into the container
 * below them whenever a tab is selected. Its own "bodyparts" argument is passed on to that child.
 */
package com.galvetix.anatomy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TabInitialLayout extends Fragment {

	@BindView(R.id.tablayout) TabLayout mTabLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.essentials, container, false);
		ButterKnife.bind(this, view);
		// The listener is registered before the tabs are added, so adding the first tab as
		// selected fires onTabSelected and loads the Topics fragment at once.
		bindWidgetsWithAnEvent();
		setupTabLayout();
		return view;
	}

	private void setupTabLayout() {
		mTabLayout.addTab(mTabLayout.newTab().setText("Topics"), true);
		mTabLayout.addTab(mTabLayout.newTab().setText("A to Z"));
	}

	private void bindWidgetsWithAnEvent() {
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				setCurrentTabFragment(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void setCurrentTabFragment(int tabPosition) {
		// Positions follow the order in which setupTabLayout adds the tabs; any other position
		// changes nothing.
		switch (tabPosition) {
			case 0:
				replaceFragment(new TabTopicsFragment(), tabPosition);
				break;
			case 1:
				replaceFragment(new TabAtoZFragment(), tabPosition);
				break;
		}
	}

	public void replaceFragment(Fragment fragment, int tabPosition) {
		// Copies the body part into a new bundle for the child, which reads it in its
		// onCreateView. This fragment must itself have arguments set, or getArguments has nothing
		// to read.
		String currentBodyPart = getArguments().getString("bodyparts");
		Bundle arguments = new Bundle();
		arguments.putString("bodyparts", currentBodyPart);
		fragment.setArguments(arguments);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.flList, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}
}
