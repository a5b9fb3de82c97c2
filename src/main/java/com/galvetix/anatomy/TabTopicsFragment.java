/*
 * Picks one CSV asset from the body-part argument, parses each row into a term, and shows the
 * terms in an expandable list with the definition under each word. All the work happens in
 * onCreateView, so the file is read again whenever the view is recreated.
 */
package com.galvetix.anatomy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import au.com.bytecode.opencsv.CSVReader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.anatomy.adapter.ExpandableListAdapterTemp;
import com.galvetix.anatomy.model.SearchAlpha;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Topics tab: the terms of one body part, from its *alpha.csv, each expanding to its definition.
 */
public class TabTopicsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_topics_and_atoz, container, false);
		// The "bodyparts" argument must be present, because its value is compared with equals
		// below.
		String currentBodyPart = getArguments().getString("bodyparts");
		// Any part not matched below falls back to this file, and that includes "essentials".
		String fileName = "essentialalphatermonolgy.csv";
		if (currentBodyPart.equals("head")) {
			fileName = "headneckalpha.csv";
		} else if (currentBodyPart.equals("shoulder")) {
			fileName = "shoulderalpha.csv";
		} else if (currentBodyPart.equals("forearm")) {
			fileName = "forearmalpha.csv";
		} else if (currentBodyPart.equals("pelvis")) {
			fileName = "pelvisalpha.csv";
		} else if (currentBodyPart.equals("spine")) {
			fileName = "spinethroxalpha.csv";
		} else if (currentBodyPart.equals("leg")) {
			fileName = "legsarmsalpha.csv";
		} else if (currentBodyPart.equals("thigh")) {
			fileName = "thinghkneealpha.csv";
		}

		ArrayList<SearchAlpha> terms = new ArrayList<>();
		try {
			// On an IOException the rows read before it stay in the list, and the screen still
			// shows.
			CSVReader reader = new CSVReader(new InputStreamReader(getActivity().getAssets().open(fileName)));
			String[] row;
			while ((row = reader.readNext()) != null) {
				SearchAlpha term = new SearchAlpha();
				// Each row needs at least two columns, with the word first and the definition
				// second; any later columns are ignored.
				term.setWord(row[0]);
				term.setDefinition(row[1]);
				terms.add(term);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ExpandableListView listView = view.findViewById(R.id.acivity_essentials_listview);
		listView.setAdapter(new ExpandableListAdapterTemp(getActivity(), terms));
		AdView adView = view.findViewById(R.id.adView);
		// An ad is requested each time the view is created, next to the list.
		adView.loadAd(new AdRequest.Builder().build());
		return view;
	}
}
