/*
 * Shows a searchable glossary, loaded from a bundled CSV asset, in an expandable list, with
 * buttons to go back, open a quiz category screen and hide an ad panel. onCreate binds the views,
 * styles the bars and fills the shared terms list once through loadArrayFromFile before handing it
 * to the list adapter. Each edit of the search box rebuilds matches from terms by case-insensitive
 * prefix and swaps in a new adapter. When the box is empty, the full list is restored instead.
 */
package com.galvetix.anatomy;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import au.com.bytecode.opencsv.CSVReader;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvetix.anatomy.adapter.ExpandableListAdapterTemp;
import com.galvetix.anatomy.model.SearchAlpha;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SearchTopicTerminology extends AppCompatActivity {

	@BindView(R.id.activity_essentials_edtsearch)
	EditText edittextsearch;
	@BindView(R.id.acivity_essentials_listview)
	ExpandableListView listview;
	@BindView(R.id.activity_essentials_btnback)
	Button btnback;
	@BindView(R.id.activity_essentials_btnquiz)
	Button btnquiz;
	@BindView(R.id.activity_essentialsaddvertise_layout)
	RelativeLayout add_layout;
	@BindView(R.id.activity_essentials_closeadd)
	Button btn_closeadd;
	@BindView(R.id.btnCancel) Button btnCancel;
	@BindView(R.id.searchLayout) RelativeLayout searchLayout;
	/**
	 * Full term list, filled once at creation and never filtered in place; matches holds the
	 * current search result.
	 */
	private ArrayList<SearchAlpha> terms = new ArrayList<SearchAlpha>();
	private ArrayList<SearchAlpha> matches;
	@BindDrawable(R.drawable.top_bar) Drawable topBarDrawable;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Binding must follow setContentView so the ids resolve, and must come before any use of
		// the view fields and topBarDrawable below.
		ButterKnife.bind(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(topBarDrawable);

		// Colouring the status bar needs the system bar background flag and is only available from
		// Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				edittextsearch.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edittextsearch.getWindowToken(), 0);
			}
		});
		// terms is filled before the adapter near the end of onCreate wraps it, so the first list
		// shows every term.
		loadArrayFromFile();

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			}
		});
		btnquiz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SearchTopicTerminology.this, EssentialQuizCategory.class);
				i.putExtra("bodyparts", "essentials");
				startActivity(i);
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			}
		});

		btn_closeadd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				add_layout.setVisibility(View.GONE);
				overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
			}
		});

		listview.setAdapter(new ExpandableListAdapterTemp(SearchTopicTerminology.this, terms));
		listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// Remembers the last expanded group so that expanding another one collapses it,
			// leaving at most one group open.
			int previousGroup = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != previousGroup)
					listview.collapseGroup(previousGroup);
				previousGroup = groupPosition;
			}
		});
		edittextsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				matches = new ArrayList<SearchAlpha>();
				String query = edittextsearch.getText().toString().trim();
				// Prefix length used for every term; for example, the query "fem" gives 3, and the
				// first 3 characters of each word are compared.
				final int count = query.length();
				if (query.length() == 0)
				{
					searchLayout.setBackgroundResource(R.drawable.searchbar);
					btnCancel.setVisibility(View.GONE);

				}
				if (query.length() > 0) {
					btnCancel.setVisibility(View.VISIBLE);
					for (int i = 0; i < terms.size(); i++)
					{
						String temp = "";
						// A word shorter than the query makes substring throw. temp then stays
						// empty and cannot equal the non-empty query, so that term is skipped.
						try {
							temp = ((terms.get(i)).getWord().substring(0, count));
						} catch (Exception e) { }
						if (query.equalsIgnoreCase(temp))
							matches.add(terms.get(i));
					}
					// A fresh adapter is built on every edit instead of updating the existing one.
					listview.setAdapter(new ExpandableListAdapterTemp(SearchTopicTerminology.this, matches));
				} else {
					listview.setAdapter(new ExpandableListAdapterTemp(SearchTopicTerminology.this, terms));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}
		});
	}

	private void loadArrayFromFile() {
		try
		{
			InputStream inputStream = getAssets().open("searchtopicfinaltemp.csv");
			CSVReader csvReader = new CSVReader(new BufferedReader(
					new InputStreamReader(inputStream)));
			String[] row;

			while ((row = csvReader.readNext()) != null)
			{
				SearchAlpha search = new SearchAlpha();
				// The stored word is column 1, a space, then the part of column 0 from its first
				// '(' through its first ')'. For example, column 0 "x (y) z" with column 1 "w"
				// gives "w (y)"; column 2 becomes the definition.
				String word = row[1] + " ";
				String temp = row[0];
				int len1 = temp.indexOf("(");
				int len2 = temp.indexOf(")");
				word = word + temp.substring(len1, len2 + 1);
				search.setWord(word);
				search.setDefinition(row[2]);
				terms.add(search);
			}
			csvReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSupportActionBar().setTitle("Search");
	}
}
