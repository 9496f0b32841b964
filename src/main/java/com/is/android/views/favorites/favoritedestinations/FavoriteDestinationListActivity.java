/*
 * Shows the favorite-destination list fragment under a toolbar titled with the "favorite" string.
 * Each onCreate swaps in a new fragment instance with replace, so any restored instance is
 * dropped. The home button finishes with RESULT_OK.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.is.android.R;
import com.is.android.tools.Tools;
import com.is.android.views.base.BaseActivity;

public class FavoriteDestinationListActivity extends BaseActivity {

   private FavoriteDestinationListFragment favoriteDestinationListFragment;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.favorite_view_activity);

      Tools.configureToolbar(this, R.id.toolbar);

      setTitle(getResources().getString(com.calberio.core.R.string.favorite));

      favoriteDestinationListFragment = FavoriteDestinationListFragment.newInstance();
      getSupportFragmentManager().beginTransaction().replace(R.id.favorite, favoriteDestinationListFragment).commit();

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
         case android.R.id.home:
            // Returns RESULT_OK so the caller can refresh after the user leaves the list.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }
}
