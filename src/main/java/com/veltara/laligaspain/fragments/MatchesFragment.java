/*
 * Hosts a pager whose tabs are the league's rounds, with one child fragment per round. initTabs
 * builds the pager and an adapter over two empty lists, then asks the server for the rounds. The
 * success callback appends a tab title and a page fragment for each round to those lists, which
 * stay parallel by index, and then sets the adapter again so the pager picks the pages up. Round
 * ids below 38 get a MatchesAweekFragment, and 38 and above get a MatchesKnockOutFragment. Once
 * the activity exists, its ad container is shown or hidden depending on the Google Play services
 * check.
 */
package com.veltara.laligaspain.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.adapters.TabsMatchesAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.objects.MatchObj;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchesFragment extends Fragment {

    public static final String TAG = "Matches InAWeekFragment";
    /**
     * Ad container that belongs to the host activity's layout, not to this fragment's view.
     */
    private LinearLayout layout;
    private View view;

    /**
     * Factory that takes no arguments; all of the fragment's state is built from the rounds
     * request.
     */
    public static MatchesFragment newInstance() {
        return new MatchesFragment();
    }

    private PagerTabStrip mTabs;
    private ViewPager mPager;
    /**
     * Tab titles and their page fragments are filled together, so index i of one list matches
     * index i of the other. The adapter holds these same list objects.
     */
    private ArrayList<String> listTabs;
    private ArrayList<Fragment> listMatchesAweekFragment;
    private TabsMatchesAdapter mTabAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be assigned before initTabs, which looks up the pager and tab strip inside
        // it.
        view = inflater.inflate(R.layout.fragment_matches_in_a_week, null);
        initTabs();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The round pages are built again from the rounds answer, so none is restored.
        super.onCreate(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity, which is why this runs in onActivityCreated, once the
        // activity's views exist.
        layout = (LinearLayout) getActivity().findViewById(R.id.layout_admob);
        // For any result other than SUCCESS, the ad container is hidden and the library's error
        // dialog for that same result is shown, with request code 1.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            GooglePlayServicesUtil.getErrorDialog(
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()),
                    getActivity(), 1).show();
        }

    }


    private void getRoundChampionLeague(Context context) {
        ModelManager.getListRoundChampionLeague(context, false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The screen may have been left before the rounds arrived.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Any status other than SUCCESS leaves the pager without tabs.
                    if (object.getString("status").equals("SUCCESS")) {
                        JSONArray listRound = object.getJSONArray("data");
                        int length = listRound.length();
                        // Rounds are added in the order the server sends them, and that order
                        // becomes the tab order.
                        for (int i = 0; i < length; i++) {
                            JSONObject round = listRound.getJSONObject(i);
                            String tab = null;
                            String idRound = round.getString("id");
                            // The id must be a decimal integer string. The same string goes on to
                            // initUI and from there to the child fragment.
                            int roundInt = Integer.parseInt(idRound);
                            // Ids 1 to 38 pick the matching week title; any other id leaves tab
                            // null, but a page is still added for it. Example: id "12" gives the
                            // week12 title and a MatchesAweekFragment for round "12".
                            switch (roundInt) {
                                case 1:
                                    tab = getActivity().getResources().getString(R.string.week1);
                                    break;
                                case 2:
                                    tab = getActivity().getResources().getString(R.string.week2);
                                    break;
                                case 3:
                                    tab = getActivity().getResources().getString(R.string.week3);
                                    break;
                                case 4:
                                    tab = getActivity().getResources().getString(R.string.week4);
                                    break;
                                case 5:
                                    tab = getActivity().getResources().getString(R.string.week5);
                                    break;
                                case 6:
                                    tab = getActivity().getResources().getString(R.string.week6);
                                    break;
                                case 7:
                                    tab = getActivity().getResources().getString(R.string.week7);
                                    break;
                                case 8:
                                    tab = getActivity().getResources().getString(R.string.week8);
                                    break;
                                case 9:
                                    tab = getActivity().getResources().getString(R.string.week9);
                                    break;
                                case 10:
                                    tab = getActivity().getResources().getString(R.string.week10);
                                    break;
                                case 11:
                                    tab = getActivity().getResources().getString(R.string.week11);
                                    break;
                                case 12:
                                    tab = getActivity().getResources().getString(R.string.week12);
                                    break;
                                case 13:
                                    tab = getActivity().getResources().getString(R.string.week13);
                                    break;
                                case 14:
                                    tab = getActivity().getResources().getString(R.string.week14);
                                    break;
                                case 15:
                                    tab = getActivity().getResources().getString(R.string.week15);
                                    break;
                                case 16:
                                    tab = getActivity().getResources().getString(R.string.week16);
                                    break;
                                case 17:
                                    tab = getActivity().getResources().getString(R.string.week17);
                                    break;
                                case 18:
                                    tab = getActivity().getResources().getString(R.string.week18);
                                    break;
                                case 19:
                                    tab = getActivity().getResources().getString(R.string.week19);
                                    break;
                                case 20:
                                    tab = getActivity().getResources().getString(R.string.week20);
                                    break;
                                case 21:
                                    tab = getActivity().getResources().getString(R.string.week21);
                                    break;
                                case 22:
                                    tab = getActivity().getResources().getString(R.string.week22);
                                    break;
                                case 23:
                                    tab = getActivity().getResources().getString(R.string.week23);
                                    break;
                                case 24:
                                    tab = getActivity().getResources().getString(R.string.week24);
                                    break;
                                case 25:
                                    tab = getActivity().getResources().getString(R.string.week25);
                                    break;
                                case 26:
                                    tab = getActivity().getResources().getString(R.string.week26);
                                    break;
                                case 27:
                                    tab = getActivity().getResources().getString(R.string.week27);
                                    break;
                                case 28:
                                    tab = getActivity().getResources().getString(R.string.week28);
                                    break;
                                case 29:
                                    tab = getActivity().getResources().getString(R.string.week29);
                                    break;
                                case 30:
                                    tab = getActivity().getResources().getString(R.string.week30);
                                    break;
                                case 31:
                                    tab = getActivity().getResources().getString(R.string.week31);
                                    break;
                                case 32:
                                    tab = getActivity().getResources().getString(R.string.week32);
                                    break;
                                case 33:
                                    tab = getActivity().getResources().getString(R.string.week33);
                                    break;
                                case 34:
                                    tab = getActivity().getResources().getString(R.string.week34);
                                    break;
                                case 35:
                                    tab = getActivity().getResources().getString(R.string.week35);
                                    break;
                                case 36:
                                    tab = getActivity().getResources().getString(R.string.week36);
                                    break;
                                case 37:
                                    tab = getActivity().getResources().getString(R.string.week37);
                                    break;
                                // Round 38 has a title here, and it is also the lowest id that
                                // initUI turns into a knockout page.
                                case 38:
                                    tab = getActivity().getResources().getString(R.string.week38);
                                    break;
                            }

                            // Title and page are appended as a pair to keep the two lists aligned.
                            // Each call adds to the lists, which are only made new when initTabs
                            // runs.
                            listTabs.add(tab);
                            listMatchesAweekFragment.add(initUI(idRound));
                        }
                        mTabAdapter.notifyDataSetChanged();
                        // Setting the adapter again after the notify makes the pager rebuild its
                        // pages from the filled lists.
                        mPager.setAdapter(mTabAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // On a network error only the stack trace is printed, and the pager stays without
                // tabs.
                volleyError.printStackTrace();
            }
        });
    }

    private void initTabs() {
        // New lists on each view build, so tabs from an earlier view of this fragment are not
        // carried over.
        listTabs = new ArrayList<>();
        mPager = (ViewPager) view.findViewById(R.id.vp_view);
        mTabs = (PagerTabStrip) view.findViewById(R.id.psts_tabs);
        listMatchesAweekFragment = new ArrayList<>();
        // Converts 4 dp to pixels for the current screen. At a density of 2.0 this gives 8 px, and
        // the int cast drops any fraction.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());

        mPager.setPageMargin(pageMargin);
        // Nor does the pager restore pages of its own.
        mPager.setSaveEnabled(false);

        // The adapter is built over empty lists that getRoundChampionLeague fills in place later.
        // It uses the fragment's own child FragmentManager, so the pages leave with it.
        mTabAdapter = new TabsMatchesAdapter(getChildFragmentManager(), listMatchesAweekFragment, listTabs);
        mPager.setAdapter(mTabAdapter);
        // The rounds request goes out last, after the adapter is in place, because its callback
        // writes into the adapter's lists and calls notify on it.
        getRoundChampionLeague(getActivity());
    }

    /**
     * Builds the page for one round id: "37" gives a MatchesAweekFragment and "38" gives a
     * MatchesKnockOutFragment. The round and list are set before the pager creates the page's
     * view, because MatchesAweekFragment builds its adapter over this list and both pages read the
     * round in their first load.
     */
    private Fragment initUI(String round) {
        Fragment fragment;
        int roundInt = Integer.parseInt(round);
        if (roundInt < 38) {
            fragment = new MatchesAweekFragment();
            ((MatchesAweekFragment) fragment).setRound(round);
            // A freshly built fragment holds no list yet, so it gets an empty one that the page
            // fills in place.
            if (((MatchesAweekFragment) fragment).getListMatchs() == null) {
                ArrayList<MatchObj> listMatch = new ArrayList<>();
                ((MatchesAweekFragment) fragment).setListMatchs(listMatch);
            }
        } else {
            fragment = new MatchesKnockOutFragment();
            ((MatchesKnockOutFragment) fragment).setRound(round);
            // The knockout page makes its own list when its view is built, so this list is
            // replaced there.
            if (((MatchesKnockOutFragment) fragment).getListMatches() == null) {
                ArrayList<MatchObj> listMatch = new ArrayList<>();
                ((MatchesKnockOutFragment) fragment).setListMatches(listMatch);
            }
        }
        return fragment;

    }

}
