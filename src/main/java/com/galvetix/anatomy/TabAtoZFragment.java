/*
 * Lists glossary entries for one body part as an expandable list grouped by the first CSV column,
 * with a banner ad below. onCreateView binds the views and reads the "bodyparts" argument.
 * initwidget then calls readCSVFile, which picks the asset for that body part, groups its rows and
 * fills title, subTitle and subTitleTwo before they are handed to ExpandableAdapter. The three
 * lists are index-aligned: entry n of subTitle and of subTitleTwo holds the child names and the
 * definitions for group title n.
 */
package com.galvetix.anatomy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import au.com.bytecode.opencsv.CSVReader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.anatomy.adapter.ExpandableAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TabAtoZFragment extends Fragment {

	@BindView(R.id.acivity_essentials_listview) ExpandableListView expandableListView;
	@BindView(R.id.adView) AdView adView;
	private ArrayList<String> title = new ArrayList<>();
	private ArrayList<Object> subTitle = new ArrayList<>();
	private ArrayList<Object> subTitleTwo = new ArrayList<>();
	private ArrayList<String> groupNames = new ArrayList<>();
	private ArrayList<String> childNames = new ArrayList<>();
	private ArrayList<String> childDefinitions = new ArrayList<>();
	private String currentBodyPart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
		View view = inflater.inflate(R.layout.fragment_topics_and_atoz, container, false);
		ButterKnife.bind(this, view);
		// The argument must be set before this fragment is shown, as
		// TabInitialLayout.replaceFragment does; readCSVFile depends on it.
		currentBodyPart = getArguments().getString("bodyparts");
		initwidget(view);
		return view;
	}

	public void initwidget(View v) {
		expandableListView.setGroupIndicator(null);
		expandableListView.setClickable(true);
		// The lists must be filled before the adapter is built from them.
		readCSVFile();
		ExpandableAdapter expandableAdapter = new ExpandableAdapter(getActivity(), title, subTitle, subTitleTwo);
		expandableListView.setAdapter(expandableAdapter);

		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			int previousGroup = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != previousGroup)
					expandableListView.collapseGroup(previousGroup);
				previousGroup = groupPosition;
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		// A new AdRequest is sent each time the view is created.
		adView.loadAd(adRequest);
	}

	private void readCSVFile()
 {
		subTitle.clear();
		InputStream inputStream = null;
		List<String[]> myEntries = null;

		try
 {
			// Only these eight body-part values select an asset.
			if(currentBodyPart.equals("essentials")) {
				inputStream = getActivity().getAssets().open("EssentialsGlossary.csv");
			} else if(currentBodyPart.equals("head")) {
				inputStream = getActivity().getAssets().open("HeadGlossary.csv");
			} else if(currentBodyPart.equals("shoulder")) {
				inputStream = getActivity().getAssets().open("ShoulderGlossary.csv");
			} else if(currentBodyPart.equals("forearm")) {
				inputStream = getActivity().getAssets().open("ForearmGlossary.csv");
			}
			else if(currentBodyPart.equals("pelvis")) {
				inputStream = getActivity().getAssets().open("PelvisGlossary.csv");
			}
			else if(currentBodyPart.equals("spine")) {
				inputStream = getActivity().getAssets().open("SpineGlossary.csv");
			}
			else if(currentBodyPart.equals("leg")) {
				inputStream = getActivity().getAssets().open("LegGlossary.csv");
			}
			else if(currentBodyPart.equals("thigh")) {
				inputStream = getActivity().getAssets().open("ThighGlossary.csv");
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		CSVReader reader = new CSVReader(new InputStreamReader(inputStream));
		try
		{
			myEntries = reader.readAll();

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		groupNames.clear();
		childNames.clear();
		childDefinitions.clear();

		// Each row needs at least three columns: group name, child name and definition.
		for (String[] temp : myEntries)
		{
			groupNames.add(temp[0].trim());
			childNames.add(temp[1].trim());
			childDefinitions.add(temp[2].trim());
		}

		try
		{
			reader.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		ArrayList<Integer> groupStarts = new ArrayList<>();
		groupStarts.clear();

		title.clear();

		for (int i = 0; i < groupNames.size(); i++)
		{
			// Groups are taken as contiguous runs. For example, a group column of A, A, B, B, B
			// gives title [A, B] and starts [0, 2]. A name that reappears after another group adds
			// no new start, so its rows fall into the preceding group's range.
			if (!title.contains(groupNames.get(i)))
			{
				title.add(groupNames.get(i));
				groupStarts.add(i);
			}
		}

		// The last group runs to the end of the rows; for example, starts [0, 2] with 5 rows give
		// fillData(0, 2) and fillData(2, 5).
		for (int i = 0; i < groupStarts.size(); i++)
		{
			if (i == groupStarts.size() - 1)
			{
				fillData(groupStarts.get(i), childNames.size());
			} else
			{
				fillData(groupStarts.get(i), groupStarts.get(i + 1));
			}
		}
	}

	/**
	 * Appends child names and definitions for rows groupStart inclusive to groupEnd exclusive; both
	 * lists stay index-aligned with title.
	 */
	private void fillData(Integer groupStart, int groupEnd)
 {
		ArrayList<String> names = new ArrayList<>();
		ArrayList<String> definitions = new ArrayList<>();
		for (int i = groupStart; i < groupEnd; i++)
		{
			names.add(childNames.get(i));
			definitions.add(childDefinitions.get(i));
		}
		subTitle.add(names);
		subTitleTwo.add(definitions);
	}
}
