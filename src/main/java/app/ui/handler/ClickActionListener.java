/*
 * Routes clicks by id, and each case casts owner to its screen type. The cases open a selected
 * photo for editing, share a result image through a chooser, go back, hand a rendered card bitmap
 * to a background thread, report a texture tap, or, for the collection, show an interstitial or
 * open the permission screen. One class serves many views, so id and owner must match; any id
 * outside 1 to 5 takes the default branch.
 */
package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.activity.ActivityPermission;
import com.dalmenix.relight.activity.ActivityPhotoView;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.activity.ActivityTutorial;
import com.dalmenix.relight.activity.EditChristmasCardActivity;
import com.dalmenix.relight.fragment.FragmentCollection;

import app.adapter.TextureAdapter;
import com.dalmenix.relight.databinding.ActivityEditChristmasCardBinding;
import app.util.Logger;
import app.model.ScreenRoute;
import app.ads.InterstitialManager;

import java.io.File;

// One click listener for several screens; id selects the action
public final class ClickActionListener implements View.OnClickListener
{
	/**
	 * Cast in each case; pairing an id with the wrong owner type throws ClassCastException at
	 * click time.
	 */
	public final Object owner;
	public final int id;

	public ClickActionListener(int id, Object owner)
	{
		this.id = id;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		switch(id)
		{
			case 1:
			{
				// Tap onto photo
				ActivityPhotoView photoView = (ActivityPhotoView) owner;

				String displayFilePath = photoView.displayFilePath;
				// With no file path yet, the tap is ignored.
				if(displayFilePath != null)
				{
					photoView.handleSelectedFile(displayFilePath, new ActivityEdit(), new ActivityPhotoView.EditCallback(photoView));
				}
				return;
			}
			case 2:
			{
				// Share image
				ActivityResult result = (ActivityResult) owner;
				Logger.debug(result.logTag, "mStrFilePath " + result.strFilePath, new Object[0]);
				Intent shareIntent = new Intent("android.intent.action.SEND");
				String filePath = result.strFilePath;
				File file = new File(filePath);
				// The authority string must match the FileProvider declared for the app, or
				// getUriForFile throws IllegalArgumentException.
				Uri uri = FileProvider.getUriForFile(result, "com.dalmenix.relight.provider", file);
				shareIntent.setType("image/*");
				shareIntent.putExtra("android.intent.extra.STREAM", uri);
				// Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
				// the content URI.
				shareIntent.addFlags(1);
				result.startActivity(Intent.createChooser(shareIntent, "Share image using ..."));

				// Logged as soon as the chooser opens, whatever the user then picks.
				ApplicationDelegate.Companion.getInstance().getEventTrackingManager().logGoToView(4);
				return;
			}
			case 3:
			{
				// Toolbar back button
				ActivityTutorial tutorial = (ActivityTutorial) owner;
				tutorial.onBackPressed();
				return;
			}
			case 4:
			{
				// Render the card into a bitmap, then process it on a background thread
				EditChristmasCardActivity activity = (EditChristmasCardActivity) owner;

				ActivityEditChristmasCardBinding binding = activity.binding;
				// The buttons and actions are hidden so they are left out of the
				// drawn card.
				binding.ivImport.setVisibility(View.GONE);
				ActivityEditChristmasCardBinding binding2 = activity.binding;
				binding2.tvImport.setVisibility(View.GONE);

				ActivityEditChristmasCardBinding binding3 = activity.binding;
				// The bitmap matches rlContainer's current size; if the container is not laid out,
				// a width or height of 0 makes createBitmap throw.
				int width = binding3.rlContainer.getWidth();
				ActivityEditChristmasCardBinding binding4 = activity.binding;
				Bitmap createBitmap = Bitmap.createBitmap(width, binding4.rlContainer.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(createBitmap);
				ActivityEditChristmasCardBinding binding5 = activity.binding;
				binding5.rlContainer.draw(canvas);
				// Stored on the activity before the thread starts; the runnable receives only the
				// activity.
				activity.cardBitmap = createBitmap;
				app.review.ChristmasCardSaveAction runnable = new app.review.ChristmasCardSaveAction(activity);

				(new Thread(runnable)).start();
				return;
			}
			case 5:
			{
				// Texture pack items
				TextureAdapter adapter = (TextureAdapter) owner;
				// Item and position are null and 0 here, whichever item was tapped.
				adapter.listener.onTextureClick(null, 0);
				return;
			}
			default:
			{
				// Collection gallery button: needs storage permissions, else asks for them
				FragmentCollection collection = (FragmentCollection) owner;

				boolean permissionsGranted;
				// API 33 and above need only READ_MEDIA_IMAGES; older releases need both read and
				// write storage, and 0 is PackageManager.PERMISSION_GRANTED.
				if(Build.VERSION.SDK_INT >= 33)
				{
					permissionsGranted = androidx.core.content.ContextCompat.checkSelfPermission(ApplicationDelegate.Companion.getAppContext(), "android.permission.READ_MEDIA_IMAGES") == 0;
				}
				else
				{
					permissionsGranted = androidx.core.content.ContextCompat.checkSelfPermission(ApplicationDelegate.Companion.getAppContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(ApplicationDelegate.Companion.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
				}

				if(permissionsGranted)
				{
					InterstitialManager interstitialManager = collection.interstitialManager;
					// Three collection action objects go to showAd, which decides which of them
					// runs.
					interstitialManager.showAd(collection.requireActivity(), ScreenRoute.COLLECTION, new CollectionAction(collection), new CollectionAdDismissedAction(collection), new CollectionAdFailedAction(collection));
					return;
				}

				Context context = ApplicationDelegate.Companion.getAppContext();
				// Without permission, only the permission screen opens.
				collection.startActivity(new Intent(context, ActivityPermission.class), null);
				return;
			}
		}

	}
}
