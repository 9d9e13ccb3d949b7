/*
 * Shows one card per GroupsObj in a RecyclerView: a heading plus twenty club rows, each row a name
 * and a logo fetched over the network. The constructor keeps the activity and the list and takes
 * the shared ImageLoader from the ControllerRequest singleton. onCreateViewHolder inflates
 * item_recycler_group, and GroupsViewHolder resolves every child view once per card.
 * onBindViewHolder then fills the slots from the group's team list, slot one from index 0 through
 * slot twenty from index 19. getItemCount ties the card count to the list size, and animate can
 * run a slide-and-shake on a card's itemView.
 */
package com.veltara.laligaspain.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.network.ControllerRequest;
import com.veltara.laligaspain.objects.GroupsObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedLight;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.List;

/**
 * Adapter to show the groups of standings
 */
public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.GroupsViewHolder> {

    // List of Groups
    private List<GroupsObj> mArrGroups;
    // ImageLoader
    private ImageLoader imageLoader;
    // LayoutInflater
    private LayoutInflater mInflater;
    // Activity
    public Activity mActivity;


    // Constructor
    public StandingsAdapter(Activity act, List<GroupsObj> mList) {
        // The activity supplies resources for the heading string when binding, and the system
        // service used below.
        this.mActivity = act;
        // The list is kept by reference, not copied, so later changes to it show up in
        // getItemCount and binding; RecyclerView still has to be told through the notify methods
        // before it redraws.
        this.mArrGroups = mList;

        // Every logo view gets this loader in onBindViewHolder, so all logo requests go through
        // the one ImageLoader that ControllerRequest provides.
        if (imageLoader == null)
            imageLoader = ControllerRequest.getInstance().getImageLoader();

        this.mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates with the parent's context and attachToRoot false, because RecyclerView attaches the
     * item view itself. viewType is ignored, so every card uses the same layout.
     */
    @Override
    public GroupsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_group, parent, false);
        // Create a ViewHolder from view created
        GroupsViewHolder holder = new GroupsViewHolder(v);
        // Each new holder has already resolved its views, so recycled cards are bound without
        // repeating the findViewById lookups.
        return holder;
    }


    /**
     * Views Holder
     */
    public static class GroupsViewHolder extends RecyclerView.ViewHolder {

        // Group
        public TextViewRobotoCondensedLight mTvGroup;

        // Club One
        public TextViewRobotoCondensedRegular mTvClubOne;
        /**
         * Slot one is filled from index 0 of the group's team list. Each later name-and-logo pair
         * keeps the same offset, so slot twenty reads index 19.
         */
        public NetworkImageView mImgLogoOne;

        // Club Two
        public TextViewRobotoCondensedRegular mTvClubTwo;
        public NetworkImageView mImgLogoTwo;

        // Club Three
        public TextViewRobotoCondensedRegular mTvClubThree;
        public NetworkImageView mImgLogoThree;

        // Club Four
        public TextViewRobotoCondensedRegular mTvClubFour;
        public NetworkImageView mImgLogoFour;

        // Club Five
        public TextViewRobotoCondensedRegular mTvClubFive;
        public NetworkImageView mImgLogoFive;

        // Club Six
        public TextViewRobotoCondensedRegular mTvClubSix;
        public NetworkImageView mImgLogoSix;

        // Club Seven
        public TextViewRobotoCondensedRegular mTvClubSeven;
        public NetworkImageView mImgLogoSeven;

        // Club Eigth
        public TextViewRobotoCondensedRegular mTvClubEigth;
        public NetworkImageView mImgLogoEigth;

        // Club Nine
        public TextViewRobotoCondensedRegular mTvClubNine;
        public NetworkImageView mImgLogoNine;

        // Club Ten
        public TextViewRobotoCondensedRegular mTvClubTen;
        public NetworkImageView mImgLogoTen;

        // Club Eleven
        public TextViewRobotoCondensedRegular mTvClubEleven;
        public NetworkImageView mImgLogoEleven;

        // Club Twelve
        public TextViewRobotoCondensedRegular mTvClubTwelve;
        public NetworkImageView mImgLogoTwelve;

        // Club Thirteen
        public TextViewRobotoCondensedRegular mTvClubThirteen;
        public NetworkImageView mImgLogoThirteen;

        // Club Fourteen
        public TextViewRobotoCondensedRegular mTvClubFourteen;
        public NetworkImageView mImgLogoFourteen;

        // Club fiveteen
        public TextViewRobotoCondensedRegular mTvClubFiveteen;
        public NetworkImageView mImgLogoFiveteen;

        // Club Sixteen
        public TextViewRobotoCondensedRegular mTvClubSixteen;
        public NetworkImageView mImgLogoSixteen;

        // Club seventeen
        public TextViewRobotoCondensedRegular mTvClubSeventeen;
        public NetworkImageView mImgLogoSeventeen;

        // Club Eigthenteen
        public TextViewRobotoCondensedRegular mTvClubEighteen;
        public NetworkImageView mImgLogoEighteen;

        // Club nineteen
        public TextViewRobotoCondensedRegular mTvClubNineteen;
        public NetworkImageView mImgLogoNineteen;

        // Club twenty
        public TextViewRobotoCondensedRegular mTvClubTwenty;
        public NetworkImageView mImgLogoTwenty;

        // Constructor
        public GroupsViewHolder(View itemView) {
            // super keeps itemView, which animate later moves with its translation properties.
            super(itemView);

            // Each lookup is cast to a concrete view class. If the layout declares a different
            // class for an id, the cast throws ClassCastException. If the id is missing, the field
            // stays null and the first bind fails with NullPointerException.
            mTvGroup = (TextViewRobotoCondensedLight) itemView.findViewById(R.id.tv_group);

            // The ids must match the layout exactly as spelled, including tv_club_eigth and
            // tv_club_fiveteen further down.
            mTvClubOne = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_one);
            mTvClubTwo = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_two);
            mTvClubThree = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_three);
            mTvClubFour = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_four);

            mImgLogoOne = (NetworkImageView) itemView.findViewById(R.id.img_club_one);
            mImgLogoTwo = (NetworkImageView) itemView.findViewById(R.id.img_club_two);
            mImgLogoThree = (NetworkImageView) itemView.findViewById(R.id.img_club_three);
            mImgLogoFour = (NetworkImageView) itemView.findViewById(R.id.img_club_four);

            // Name views for slots five to twenty, resolved in slot order.
            mTvClubFive = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_five);
            mTvClubSix = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_six);
            mTvClubSeven = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_seven);
            mTvClubEigth = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_eigth);
            mTvClubNine = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_nine);
            mTvClubTen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_ten);
            mTvClubEleven = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_eleven);
            mTvClubTwelve = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_twelve);
            mTvClubThirteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_thirteen);
            mTvClubFourteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_fourteen);
            mTvClubFiveteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_fiveteen);
            mTvClubSixteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_sixteen);
            mTvClubSeventeen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_seventeen);
            mTvClubEighteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_eighteen);
            mTvClubNineteen = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_nineteen);
            mTvClubTwenty = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tv_club_twenty);

            // Logo views for all twenty slots, resolved by their img_club ids, so every mImgLogo
            // field refers to a view in this card.
            mImgLogoOne = (NetworkImageView) itemView.findViewById(R.id.img_club_one);
            mImgLogoTwo = (NetworkImageView) itemView.findViewById(R.id.img_club_two);
            mImgLogoThree = (NetworkImageView) itemView.findViewById(R.id.img_club_three);
            mImgLogoFour = (NetworkImageView) itemView.findViewById(R.id.img_club_four);
            mImgLogoFive = (NetworkImageView) itemView.findViewById(R.id.img_club_five);
            mImgLogoSix = (NetworkImageView) itemView.findViewById(R.id.img_club_six);
            mImgLogoSeven = (NetworkImageView) itemView.findViewById(R.id.img_club_seven);
            mImgLogoEigth = (NetworkImageView) itemView.findViewById(R.id.img_club_eigth);
            mImgLogoNine = (NetworkImageView) itemView.findViewById(R.id.img_club_nine);
            mImgLogoTen = (NetworkImageView) itemView.findViewById(R.id.img_club_ten);
            mImgLogoEleven = (NetworkImageView) itemView.findViewById(R.id.img_club_eleven);
            mImgLogoTwelve = (NetworkImageView) itemView.findViewById(R.id.img_club_twelve);
            mImgLogoThirteen = (NetworkImageView) itemView.findViewById(R.id.img_club_thirteen);
            mImgLogoFourteen = (NetworkImageView) itemView.findViewById(R.id.img_club_fourteen);
            mImgLogoFiveteen = (NetworkImageView) itemView.findViewById(R.id.img_club_fiveteen);
            mImgLogoSixteen = (NetworkImageView) itemView.findViewById(R.id.img_club_sixteen);
            mImgLogoSeventeen = (NetworkImageView) itemView.findViewById(R.id.img_club_seventeen);
            mImgLogoEighteen = (NetworkImageView) itemView.findViewById(R.id.img_club_eighteen);
            mImgLogoNineteen = (NetworkImageView) itemView.findViewById(R.id.img_club_nineteen);
            mImgLogoTwenty = (NetworkImageView) itemView.findViewById(R.id.img_club_twenty);
        }
    }


    /**
     * Called by RecyclerView with pos between 0 and getItemCount() minus 1, both for a new holder
     * and for a recycled one that still shows an earlier group.
     */
    @Override
    public void onBindViewHolder(GroupsViewHolder holder, int pos) {

        // The group's team list must hold at least twenty entries, and only the first twenty are
        // shown. With 18 teams, slots one to eighteen get names, then get(18) throws
        // IndexOutOfBoundsException at slot nineteen, before any logo is set.
        GroupsObj groupsObj = mArrGroups.get(pos);

        // Assign Name of Group
        holder.mTvGroup.setText(mActivity.getResources().getString(R.string.group_jogos));
        // Assign name of Club One
        holder.mTvClubOne.setText(groupsObj.getListTeam().get(0).getNameClub());
        // The heading above comes from a fixed string resource, so each card shows the same label
        // whatever groupsObj holds. Selecting the name view lets a TextView set to marquee
        // ellipsizing scroll a long name; every club name gets the same call.
        holder.mTvClubOne.setSelected(true);
        // Assign name of Club Two
        holder.mTvClubTwo.setText(groupsObj.getListTeam().get(1).getNameClub());
        // Teams appear in the order the list already has, since nothing here sorts or filters
        // them. If team index 1 is the second entry, it always lands in slot two.
        holder.mTvClubTwo.setSelected(true);
        // Assign name of Club Three
        holder.mTvClubThree.setText(groupsObj.getListTeam().get(2).getNameClub());
        holder.mTvClubThree.setSelected(true);
        // Assign name of Club Four
        holder.mTvClubFour.setText(groupsObj.getListTeam().get(3).getNameClub());
        holder.mTvClubFour.setSelected(true);
        // Assign name of Club five
        holder.mTvClubFive.setText(groupsObj.getListTeam().get(4).getNameClub());
        holder.mTvClubFive.setSelected(true);
        // Assign name of Club Six
        holder.mTvClubSix.setText(groupsObj.getListTeam().get(5).getNameClub());
        holder.mTvClubSix.setSelected(true);
        // Assign name of Club seven
        holder.mTvClubSeven.setText(groupsObj.getListTeam().get(6).getNameClub());
        holder.mTvClubSeven.setSelected(true);
        // Assign name of Club Eigth
        holder.mTvClubEigth.setText(groupsObj.getListTeam().get(7).getNameClub());
        holder.mTvClubEigth.setSelected(true);
        // Assign name of Club Nine
        holder.mTvClubNine.setText(groupsObj.getListTeam().get(8).getNameClub());
        holder.mTvClubNine.setSelected(true);
        // Assign name of Club Ten
        holder.mTvClubTen.setText(groupsObj.getListTeam().get(9).getNameClub());
        holder.mTvClubTen.setSelected(true);
        // Assign name of Club eleven
        holder.mTvClubEleven.setText(groupsObj.getListTeam().get(10).getNameClub());
        holder.mTvClubEleven.setSelected(true);
        // Assign name of Club Twelve
        holder.mTvClubTwelve.setText(groupsObj.getListTeam().get(11).getNameClub());
        holder.mTvClubTwelve.setSelected(true);
        // Assign name of Club Thirteen
        holder.mTvClubThirteen.setText(groupsObj.getListTeam().get(12).getNameClub());
        holder.mTvClubThirteen.setSelected(true);
        // Assign name of Club fourteen
        holder.mTvClubFourteen.setText(groupsObj.getListTeam().get(13).getNameClub());
        holder.mTvClubFourteen.setSelected(true);
        // Assign name of Club fiveteen
        holder.mTvClubFiveteen.setText(groupsObj.getListTeam().get(14).getNameClub());
        holder.mTvClubFiveteen.setSelected(true);
        // Assign name of Club sixteen
        holder.mTvClubSixteen.setText(groupsObj.getListTeam().get(15).getNameClub());
        holder.mTvClubSixteen.setSelected(true);
        // Assign name of Club seventeen
        holder.mTvClubSeventeen.setText(groupsObj.getListTeam().get(16).getNameClub());
        holder.mTvClubSeventeen.setSelected(true);
        // Assign name of Club eighteen
        holder.mTvClubEighteen.setText(groupsObj.getListTeam().get(17).getNameClub());
        holder.mTvClubEighteen.setSelected(true);
        // Assign name of Club nineteen
        holder.mTvClubNineteen.setText(groupsObj.getListTeam().get(18).getNameClub());
        holder.mTvClubNineteen.setSelected(true);
        // Assign name of Club twenty
        holder.mTvClubTwenty.setText(groupsObj.getListTeam().get(19).getNameClub());
        holder.mTvClubTwenty.setSelected(true);


        // Default Image that will show when no response or dont receive the image
        holder.mImgLogoOne.setDefaultImageResId(R.drawable.teamdefaut);
        // The default image is set before setImageUrl starts loading, so each view has it to show
        // while its request is pending. A recycled card therefore does not keep showing the
        // previous group's logo in the meantime.
        holder.mImgLogoTwo.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoThree.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoFour.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoFive.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoSix.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoSeven.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoEigth.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoNine.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoTen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoEleven.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoTwelve.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoThirteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoFourteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoFiveteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoSixteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoSeventeen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoEighteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoNineteen.setDefaultImageResId(R.drawable.teamdefaut);
        holder.mImgLogoTwenty.setDefaultImageResId(R.drawable.teamdefaut);

        // Load the logo of each club
        holder.mImgLogoOne.setImageUrl(groupsObj.getListTeam().get(0).getLogoClub(), imageLoader);
        // NetworkImageView keeps one request per view. Passing a new URL to a recycled view
        // replaces the request it made for an earlier group, and all views share imageLoader's
        // cache.
        holder.mImgLogoTwo.setImageUrl(groupsObj.getListTeam().get(1).getLogoClub(), imageLoader);
        holder.mImgLogoThree.setImageUrl(groupsObj.getListTeam().get(2).getLogoClub(), imageLoader);
        holder.mImgLogoFour.setImageUrl(groupsObj.getListTeam().get(3).getLogoClub(), imageLoader);
        holder.mImgLogoFive.setImageUrl(groupsObj.getListTeam().get(4).getLogoClub(), imageLoader);
        holder.mImgLogoSix.setImageUrl(groupsObj.getListTeam().get(5).getLogoClub(), imageLoader);
        holder.mImgLogoSeven.setImageUrl(groupsObj.getListTeam().get(6).getLogoClub(), imageLoader);
        holder.mImgLogoEigth.setImageUrl(groupsObj.getListTeam().get(7).getLogoClub(), imageLoader);
        holder.mImgLogoNine.setImageUrl(groupsObj.getListTeam().get(8).getLogoClub(), imageLoader);
        holder.mImgLogoTen.setImageUrl(groupsObj.getListTeam().get(9).getLogoClub(), imageLoader);
        holder.mImgLogoEleven.setImageUrl(groupsObj.getListTeam().get(10).getLogoClub(), imageLoader);
        holder.mImgLogoTwelve.setImageUrl(groupsObj.getListTeam().get(11).getLogoClub(), imageLoader);
        holder.mImgLogoThirteen.setImageUrl(groupsObj.getListTeam().get(12).getLogoClub(), imageLoader);
        holder.mImgLogoFourteen.setImageUrl(groupsObj.getListTeam().get(13).getLogoClub(), imageLoader);
        holder.mImgLogoFiveteen.setImageUrl(groupsObj.getListTeam().get(14).getLogoClub(), imageLoader);
        holder.mImgLogoSixteen.setImageUrl(groupsObj.getListTeam().get(15).getLogoClub(), imageLoader);
        holder.mImgLogoSeventeen.setImageUrl(groupsObj.getListTeam().get(16).getLogoClub(), imageLoader);
        holder.mImgLogoEighteen.setImageUrl(groupsObj.getListTeam().get(17).getLogoClub(), imageLoader);
        holder.mImgLogoNineteen.setImageUrl(groupsObj.getListTeam().get(18).getLogoClub(), imageLoader);
        // Slot twenty reads index 19, the last entry this card can show.
        holder.mImgLogoTwenty.setImageUrl(groupsObj.getListTeam().get(19).getLogoClub(), imageLoader);
    }

    @Override
    public int getItemCount() {
        // One card per group; an empty list gives zero cards, and onBindViewHolder is then never
        // called.
        return mArrGroups.size();
    }


    /**
     * Make the Animation of List
     */
    private void animate(RecyclerView.ViewHolder holder, boolean goesDown) {

        // The set groups the two translations on holder.itemView so that they start at the same
        // moment.
        AnimatorSet animatorSet = new AnimatorSet();

        // The vertical slide starts 300 pixels below the resting position when goesDown is true,
        // or 300 above when false, and always ends at 0. The card therefore settles where the
        // layout placed it.
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                goesDown ? 300 : -300, 0);
        // The horizontal keyframes make a damped shake: 50, -50, 30, -30, 20, -20, 5, -5, 0. The
        // nine values split the run into eight equal parts of the animation fraction, roughly 125
        // milliseconds each on a 1000 ms timeline before interpolation. The final 0 returns the
        // card to its column.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.itemView, "translationX",
                50, -50, 30, -30, 20, -20, 5, -5, 0);
        // Both animators use the same duration so the shake and the slide finish together.
        objectAnimatorY.setDuration(1000);
        objectAnimatorX.setDuration(1000);

        // playTogether starts both animators at once, and start() runs the set at once on the
        // calling thread's animation timing. No listener is attached, so nothing runs when the set
        // ends.
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }

}
