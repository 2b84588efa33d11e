/*
 * Runs a three-reel slot machine screen that also handles ads, Google Play Games sign-in, scores
 * and in-app coin purchases. The onCreate method builds the reels, sounds and SDKs. A spin scrolls
 * the reels, and when the third reel stops, the win is computed from the reel positions and the
 * payout is animated with looping sounds. While a win sound is playing, any button or screen touch
 * finishes the payout through handleWinnings instead of acting. Credits, bet, winnings and high
 * score live in Session. They are written by spins, rewarded videos and purchases, and each of
 * those paths repaints the text views afterwards.
 */
package com.peldafen.v3.diamond.jackpot.slots;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.peldafen.v3.diamond.jackpot.slots.adapters.SlotAdapter;
import com.peldafen.v3.diamond.jackpot.slots.gold.Credits;
import com.peldafen.v3.diamond.jackpot.slots.gold.GoldType;
import com.peldafen.v3.diamond.jackpot.slots.gold.Item;
import com.peldafen.v3.diamond.jackpot.slots.gold.Winnings;
import com.peldafen.v3.diamond.jackpot.slots.playservices.BaseGameActivity;
import com.peldafen.v3.diamond.jackpot.slots.purchase.IabHelper;
import com.peldafen.v3.diamond.jackpot.slots.purchase.IabResult;
import com.peldafen.v3.diamond.jackpot.slots.purchase.Inventory;
import com.peldafen.v3.diamond.jackpot.slots.purchase.Purchase;
import com.peldafen.v3.diamond.jackpot.slots.sync.NetworkManager;
import com.peldafen.v3.diamond.jackpot.slots.sync.RecordAsync;
import com.peldafen.v3.diamond.jackpot.slots.sync.RestoreAsync;
import com.peldafen.v3.diamond.jackpot.slots.utils.Alerts;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;
import com.peldafen.v3.diamond.jackpot.slots.utils.Dialog;
import com.peldafen.v3.diamond.jackpot.slots.utils.NotificationsManager;
import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class MainActivity extends BaseGameActivity implements View.OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener
{
	/**
	 * Both static references are set to this activity in onCreate, so static helpers such as
	 * achievementUnlocked and the ad and dialog callbacks can reach the live screen.
	 */
	public static MainActivity self;
	static MainActivity INSTANCE = null;
	/**
	 * The interstitial is attempted on every spin whose count is a multiple of this value, for
	 * example spins 6, 12 and 18.
	 */
	public int ADMOB_TIMER_SHOW = 6;
	public static MainActivity getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new MainActivity();
		}
		return INSTANCE;
	}

	/**
	 * The request code handed to the purchase flow.
	 */
	public static int RC_REQUEST = 10001;
	private MediaPlayer mSpinSound, mWinSound, mBigWinSound, mJackpotSound;
	private Animation mAnimation;
	private TextView txtBet, txtCredit, txtWinning;
	private ImageButton ibtnBetOne, ibtnBetMax, ibtnSpin, ibtnHighScore,
			ibtnBuyCoins;
	private ImageView imgWin;
	private Credits mCredits;
	private Winnings mWinnings;
	private Item mItem;
	private boolean isScrolling;
	private Dialog mDialog;
	private LinearLayout layout;
	/**
	 * Counts the spins made by this activity instance and drives the interstitial interval check.
	 */
	public int numOfSpin = 0;
	private InterstitialAd interstitial;
	private IabHelper mHelper;
	/**
	 * Holds the SKU last chosen in the buy dialog. The purchase, inventory and consume listeners
	 * read this field, so it must be set before onBuyCoinButtonClicked runs.
	 */
	private String SKU_COIN_ID = null;

	public void onCreate(Bundle savedInstanceState)
	{
		self = this;
		INSTANCE = this;
		// Billing setup is started before the window features are requested and before
		// super.onCreate.
		startIabSetup();
		// requestWindowFeature must come before setContentView, or the framework rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Session.init(this);
		mCredits = new Credits(this);
		mWinnings = new Winnings(this);
		mItem = new Item(this);
		mDialog = new Dialog(this);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		// Shuffles the item order before initUI creates the reel adapters.
		Constants.shuffelItems();
		initUI();
		// The launch counter drives one-time actions: 20 starting credits and a restore on the
		// first launch, and a rating prompt on the third. The counter is then increased, so each
		// action fires only once.
		int appCount = Session.getAppCount();
		if (appCount == 1)
		{
			Session.setCredits(20);
			new RestoreAsync(this).execute();
		}
		if (appCount == 3)
		{
			new Alerts(this).showRateAlert(Constants.RATE_APP);
		}
		appCount += 1;
		Session.setAppCount(appCount);
		self = this;
		signIntoGoogleGameServices();
		Appodeal.setAutoCache(1, true);
		Appodeal.setAutoCache(128, true);
		Appodeal.setAutoCache(8, true);
		Appodeal.setBannerViewId(R.id.appodealBannerView);
		Appodeal.disableNetwork(this, "amazon_ads");
		Appodeal.disableNetwork(this, "applovin");
		Appodeal.disableNetwork(this, "mopub");
		Appodeal.disableNetwork(this, "mailru");
		Appodeal.disableNetwork(this, "inmoby");
		Appodeal.disableNetwork(this, "facebook");
		Appodeal.disableNetwork(this, "startapp");
		Appodeal.disableNetwork(this, "yandex");
		Appodeal.disableNetwork(this, "liverail");
		Appodeal.disableLocationPermissionCheck();
		Appodeal.initialize(this, getString(R.string.appodeal_key), 133);
		NotificationsManager.clearNotification(this);
		// One day in seconds, passed as both the first delay and the repeat interval of the
		// reminder notification.
		int ONE_DAY = 86400;
		NotificationsManager.scheduleRepeatingNotification(this,
				"Play " + getString(R.string.app_name)
						+ " Now and win Big Jackpot!", "Slots Game",
				ONE_DAY, ONE_DAY);
		Chartboost.startWithAppId(this, getString(R.string.CHART_BOOST_ID),
				getString(R.string.CHART_BOOST_SIGN));
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);
	}
	/**
	 * Chartboost callbacks. Most of them only log; the rewarded-video completion also credits the
	 * player.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate()
	{
		@Override
		public void didCacheInterstitial(String location)
		{
			Log.i("hackyhack", "DID CACHE INTERSTITIAL '"
					+ (location != null ? location : "null"));
		}

		@Override
		public void didFailToLoadInterstitial(final String location,
				final CBError.CBImpressionError error)
		{
			Log.i("hackyhack", String.format(
					"DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s",
					location != null ? location : "null", error.name()));
		}

		@Override
		public void didCloseInterstitial(String location)
		{
			Log.i("hackyhack", "DID CLOSE INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location)
		{
			Log.i("hackyhack", String.format(
					"SHOULD DISPLAY REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
			// Always allows the rewarded video to play.
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location)
		{
			Log.i("hackyhack", String.format(
					"DID CACHE REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
		}

		@Override
		public void didFailToLoadRewardedVideo(final String location,
				final CBError.CBImpressionError error)
		{
			Log.i("hackyhack", String.format(
					"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					location != null ? location : "null", error.name()));
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward)
		{
			Log.i("hackyhack", String.format(
					"DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
					location != null ? location : "null", reward));
			// Adds the reward to the stored credits and repaints. For example, 40 credits plus a
			// reward of 10 becomes 50.
			int myCredits = Session.getCredits();
			Session.setCredits(myCredits + reward);
			populateUI();
		}
	};

	@Override
	protected void onStart()
	{
		super.onStart();
		Chartboost.onStart(this);
		// Pre-caches both Chartboost ad kinds at the "Default" location each time the activity
		// starts.
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheRewardedVideo("Default");
	}

	@Override
	public void onPause()
	{
		// Stops any playing sound so audio doesn't continue while the screen is in the background.
		if (mSpinSound.isPlaying())
			mSpinSound.stop();
		if (mWinSound.isPlaying())
			mWinSound.stop();
		if (mBigWinSound.isPlaying())
			mBigWinSound.stop();
		if (mJackpotSound.isPlaying())
			mJackpotSound.stop();
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-binds the Appodeal banner view and repaints the counters, because Session values may
		// have changed while the activity was paused.
		Appodeal.setBannerViewId(R.id.appodealBannerView);
		Appodeal.show(this, 8);
		populateUI();
	}

	/**
	 * Creates a new AdMob interstitial and shows it as soon as onAdLoaded fires.
	 */
	private void admobInterstitial()
	{
		Log.i("slotsapp", "Admob Interstitial called");
		interstitial = new InterstitialAd(this);
		interstitial
				.setAdUnitId(getResources().getString(R.string.admob_interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	/**
	 * Looks up the views, then adds reels 1 to 3 to the slot layout. Only reel 3 gets the change
	 * and scroll listeners.
	 */
	private void initUI()
	{
		txtBet = (TextView) findViewById(R.id.txt_bet);
		txtCredit = (TextView) findViewById(R.id.txt_credits);
		txtWinning = (TextView) findViewById(R.id.txt_winnings);
		ibtnBetOne = (ImageButton) findViewById(R.id.btn_betone);
		ibtnBetMax = (ImageButton) findViewById(R.id.btn_betmax);
		ibtnSpin = (ImageButton) findViewById(R.id.btn_spin);
		ibtnHighScore = (ImageButton) findViewById(R.id.btn_highscore);
		ibtnBuyCoins = (ImageButton) findViewById(R.id.btn_buy_coins);
		imgWin = (ImageView) findViewById(R.id.img_splash);
		layout = (LinearLayout) findViewById(R.id.layout_slot);
		addSlot(1, false);
		addSlot(2, false);
		addSlot(3, true);
		initListeners();
	}

	private void populateUI()
	{
		txtBet.setText("" + Session.getBet());
		txtCredit.setText("" + Session.getCredits());
		txtWinning.setText("" + Session.getWinnings());
	}

	/**
	 * Also creates the sound players, so every MediaPlayer field is set once initUI finishes.
	 */
	private void initListeners()
	{
		ibtnBetOne.setOnClickListener(this);
		ibtnBetMax.setOnClickListener(this);
		ibtnSpin.setOnClickListener(this);
		ibtnHighScore.setOnClickListener(this);
		ibtnBuyCoins.setOnClickListener(this);
		initSounds();
	}

	private void initSounds()
	{
		mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		mWinSound = MediaPlayer.create(this, R.raw.winning);
		mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
		mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
		// The three win sounds loop until handleWinnings releases them; the spin sound plays once.
		mWinSound.setLooping(true);
		mBigWinSound.setLooping(true);
		mJackpotSound.setLooping(true);
	}

	/**
	 * Builds a reel whose view id equals the given number, so getWheel can find it again with
	 * findViewById. It starts at a random item from 0 to 9, is cyclic, and is disabled so the user
	 * can't drag it. Passing true registers this activity for scroll events.
	 */
	private void addSlot(int id, boolean setListener)
	{
		WheelView wheel = addWheel(id);
		wheel.setViewAdapter(new SlotAdapter(this));
		wheel.setCurrentItem((int) (Math.random() * 10));
		if (setListener)
		{
			wheel.addChangingListener(this);
			wheel.addScrollingListener(this);
		}
		wheel.setCyclic(true);
		wheel.setEnabled(false);
		layout.addView(wheel, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1));
	}
	private void spinSlot(int id, int time)
	{
		WheelView wheel = getWheel(id);
		// Scrolls by an offset from -350 to -301 items: the random part is 0 to 49, then 350 is
		// subtracted. The different durations of 1500, 2000 and 2600 ms make the reels stop one
		// after another.
		wheel.scroll((int) (Math.random() * 50) - 350, time);
	}
	private WheelView getWheel(int id)
	{
		return (WheelView) findViewById(id);
	}
	private WheelView addWheel(int id)
	{
		WheelView wheelView = new WheelView(this);
		wheelView.setId(id);
		return wheelView;
	}
	/**
	 * When 3 or fewer credits remain, the spin is skipped and the balance is reset to 250.
	 * Otherwise, the splash and big sounds are cleared, the bet is taken via mCredits, winnings
	 * are zeroed, all three reels are started and the spin counter may trigger an ad.
	 */
	private void spinSlots()
	{
		if (Session.getCredits() <= 3)
		{

			Toast.makeText(this, "You have 3 credits left", Toast.LENGTH_LONG)
					.show();
			Session.setCredits(250);
			txtCredit.setText("" + Session.getCredits());
		} else
		{
			imgWin.setImageResource(0);
			if (mBigWinSound.isPlaying())
				mBigWinSound.stop();
			if (mJackpotSound.isPlaying())
				mJackpotSound.stop();
			// reduceCredits returns the text shown for the new credit balance.
			txtCredit.setText(mCredits.reduceCredits());
			Session.setWinnings(0);
			txtWinning.setText("" + Session.getWinnings());
			// Reel 3 has the longest duration and is the only reel with listeners, so its stop is
			// what triggers getResult.
			spinSlot(1, 1500);
			spinSlot(2, 2000);
			spinSlot(3, 2600);
			mSpinSound.start();
			numOfSpin++;
			System.out.println("Intersitial ad issue -------1------------->"
					+ numOfSpin);
			if (numOfSpin % ADMOB_TIMER_SHOW == 0)
			{
				System.out
						.println("Intersitial ad issue -----2--------------->"
								+ numOfSpin);
				getInstance().runOnUiThread(new Runnable()
				{
					public void run()
					{
						// Shows ad type 1 only if it has already loaded. Otherwise this spin shows
						// nothing and the next try waits for the next multiple of
						// ADMOB_TIMER_SHOW.
						if (Appodeal.isLoaded(1))
						{
							System.out
									.println("Intersitial ad issue -----2--------------->"
											+ numOfSpin);
							Appodeal.show(MainActivity.getInstance(), 1);
							Appodeal.setInterstitialCallbacks(new InterstitialCallbacks()
							{
								@Override
								public void onInterstitialLoaded(boolean isPrecache)
								{
									showToast("onInterstitialLoaded");
								}

								@Override
								public void onInterstitialFailedToLoad()
								{
									showToast("onInterstitialFailedToLoad");
								}

								@Override
								public void onInterstitialShown()
								{
									showToast("onInterstitialShown");
								}

								@Override
								public void onInterstitialClicked()
								{
									showToast("onInterstitialClicked");
								}

								@Override
								public void onInterstitialClosed()
								{
									showToast("onInterstitialClosed");
									// When the ad closes, the spin player is released and a fresh
									// one is created.
									mSpinSound.release();
									mSpinSound = MediaPlayer.create(
											MainActivity.getInstance(),
											R.raw.spinning);
								}

								// A single Toast is created lazily and then reused, so each new
								// message replaces the shown text instead of stacking toasts.
								private Toast mToast;
								void showToast(String text)
								{
									if (mToast == null)
									{
										mToast = Toast
												.makeText(
														MainActivity.getInstance(),
														text,
														Toast.LENGTH_SHORT);
									}
									mToast.setText(text);
									mToast.setDuration(Toast.LENGTH_SHORT);
									mToast.show();
								}
							});
						}
					}
				});
			}
		}
	}
	/**
	 * Toggles bet, max bet, spin and high score together. The buy-coins button is not affected.
	 */
	private void changeState(boolean state)
	{
		ibtnBetOne.setEnabled(state);
		ibtnBetMax.setEnabled(state);
		ibtnSpin.setEnabled(state);
		ibtnHighScore.setEnabled(state);
	}
	/**
	 * Reads the three reel positions and asks mWinnings for the matching win type. A null result
	 * means no win, and nothing else happens.
	 */
	private void getResult()
	{

		int slotOne = getWheel(1).getCurrentItem();
		int slotTwo = getWheel(2).getCurrentItem();
		int slotThree = getWheel(3).getCurrentItem();
		GoldType gold = mWinnings.getGold(slotOne, slotTwo, slotThree);
		if (!(gold == null))
		{
			// Records the credit balance before the payout for mWinnings.
			mWinnings.oldCredits = Session.getCredits();
			switch (gold)
			{
			case JACKPOT:
				mItem.setJackpot();
				break;
			case SEVEN:
				mItem.setSeven();
				break;
			case DOLLAR:
				mItem.setDollar();
				break;
			case CHERRY:
				mItem.setCherry();
				break;
			case BELL:
				mItem.setBell();
				break;
			case BAR:
				mItem.setBar();
				break;
			case ANY_TWO_CHERRY:
				mItem.setAnyTwoCherry();
				break;
			case ANY_ONE_CHERRY:
				mItem.setAnyOneCherry();
				break;
			default:
				break;
			}

			// Winnings are read from Session after the Item call and added to the stored high
			// score. Only the highest matching threshold is unlocked: for example, 950 plus 80
			// gives 1030, which unlocks only the 1000 achievement.
			int score = Session.getHighScore();
			score += Session.getWinnings();
			if (score > 10000)
			{
				achievementUnlocked(self
						.getString(R.string.achievement_total_credits_10000));
			} else if (score > 5000)
			{
				achievementUnlocked(self
						.getString(R.string.achievement_total_credits_5000));
			} else if (score > 1000)
			{
				achievementUnlocked(self
						.getString(R.string.achievement_total_credits_1000));
			} else if (score > 500)
			{
				achievementUnlocked(self
						.getString(R.string.achievement_total_credits_500));
			} else if (score > 100)
			{
				achievementUnlocked(self
						.getString(R.string.achievement_total_credits_100));
			}
			// The accumulated total is saved, shown and submitted to the leaderboard.
			Session.setHighScore(score);
			mWinnings.updateCredits(txtCredit);
			submitScoreOnLeaderBoards(score);
			Log.i("slotsapp", "score submitted " + score);
			// Chooses the effect by winnings. From 80 to 240 inclusive gives the big-win splash,
			// above 240 gives the jackpot splash, and below 80 gives only the plain win sound. For
			// example, 240 is a big win and 241 is a jackpot.
			if (80 <= Session.getWinnings()
					&& Session.getWinnings() <= 240)
			{
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mBigWinSound, txtWinning);
			} else
			{
				if (240 < Session.getWinnings())
				{
					imgWin.setImageResource(R.drawable.splash_jackpot);
					imgWin.startAnimation(mAnimation);
					mWinnings.playSound(mJackpotSound, txtWinning);
				} else
				{
					mWinnings.playSound(mWinSound, txtWinning);
				}
			}
		}
	}
	/**
	 * Cuts the payout animation short: it interrupts the mWinnings threads, shows the final
	 * Session values and resets every playing sound. A released player can't be restarted, so each
	 * one is re-created. Looping is set again on the three win players, because a new MediaPlayer
	 * does not loop by default.
	 */
	private synchronized void handleWinnings()
	{
		if (mWinnings.getWinThread() != null)
		{
			mWinnings.getWinThread().interrupt();
		}
		if (mWinnings.getCreditThread() != null)
		{
			mWinnings.getCreditThread().interrupt();
		}
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
		if (mSpinSound.isPlaying())
		{
			mSpinSound.release();
			mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		}
		if (mWinSound.isPlaying())
		{
			mWinSound.release();
			mWinSound = MediaPlayer.create(getApplicationContext(),
					R.raw.winning);
			mWinSound.setLooping(true);
		}
		if (mBigWinSound.isPlaying())
		{
			mBigWinSound.release();
			mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
			mBigWinSound.setLooping(true);
		}
		if (mJackpotSound.isPlaying())
		{
			mJackpotSound.release();
			mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
			mJackpotSound.setLooping(true);
		}
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
	}
	/**
	 * Each bet, spin and high-score button acts only when no win sound is playing. While one
	 * plays, the press just finishes the payout via handleWinnings.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_buy_coins:
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.app_name)
					.setMessage(
							"Do you want to buy credits?\n\nWatch Video to get 30 Coins!");
			// Shows Appodeal ad type 128, one of the types auto-cached in onCreate.
			dialog.setNegativeButton("Watch Video Get 30 Coins",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							getInstance().runOnUiThread(new Runnable()
							{

								public void run()
								{
										Appodeal.show(MainActivity
												.getInstance(),
												128);
								}
							});
						}
					});
			// Both purchase buttons store the chosen SKU in the field before starting the purchase
			// flow that reads it.
			dialog.setNeutralButton("1500 credits for $1.99",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							SKU_COIN_ID = getResources().getString(
									R.string.sku_coin_iap_2);
							onBuyCoinButtonClicked();
						}
					});
			dialog.setPositiveButton("5000 credits for $2.99",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							SKU_COIN_ID = getResources().getString(
									R.string.sku_coin_iap_3);
							onBuyCoinButtonClicked();
						}
					});
			dialog.show();
		}
			break;
		case R.id.btn_highscore:
			if (!mWinSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying())
			{
				// A record is sent only when a name is stored and the network is up. The
				// leaderboard dialog and the Play Games screens open either way.
				if (!Session.getName().equals(""))
				{
					if (NetworkManager.isConnected(this))
					{
						new RecordAsync(this).execute();
					}
				}
				mDialog.showLeaderboard();
				showLeaderBoards();
			} else
			{
				handleWinnings();
			}
			break;
		case R.id.btn_betone:
			if (!mWinSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying())
			{
				// Session.setBet updates the bet shown in txtBet.
				Session.setBet(txtBet);
			} else
			{
				handleWinnings();
			}
			break;
		case R.id.btn_betmax:
			if (!mWinSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying())
			{
				// Max bet fixes the bet at 3, marks max mode and spins at once.
				Session.setBet(3);
				Session.setMax(true);
				txtBet.setText("" + Session.getBet());
				spinSlots();
			} else
			{
				handleWinnings();
			}
			break;
		case R.id.btn_spin:
			if (!mWinSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying())
			{
				spinSlots();
			} else
			{
				handleWinnings();
			}
			break;
		}
	}
	/**
	 * Fires for reel 3 only. It disables the controls and sets the flag that makes screen touches
	 * ignored during the spin.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel)
	{
		isScrolling = true;
		changeState(false);

	}
	@Override
	public void onScrollingFinished(WheelView wheel)
	{
		// The buttons are enabled again before scoring, and the flag is cleared last.
		changeState(true);
		getResult();
		isScrolling = false;

	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{

	}
	/**
	 * Any touch outside a spin skips the payout animation. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isScrolling)
		{
			handleWinnings();
		}
		return false;
	}

	@Override
	public void onSignInFailed()
	{
		Log.i("slotsapp", self.getString(R.string.gamehelper_sign_in_failed));
	}

	@Override
	public void onSignInSucceeded()
	{
		Log.i("slotsapp", "onSignInSucceeded");
	}

	/**
	 * Runs on the UI thread and starts sign-in only when the game helper is not already signed in.
	 * Exceptions from posting the task are logged and swallowed.
	 */
	public void signIntoGoogleGameServices()
	{
		try
		{
			Log.i("slotsapp", "signIntoGoogleGameServices");
			self.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (!self.getGameHelper().isSignedIn())
					{
						self.getGameHelper().beginUserInitiatedSignIn();
					}
				}

			});
		} catch (Exception e)
		{
			Log.i("slotsapp", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * When signed in, this opens the leaderboard screen and then the achievements screen, both
	 * with request code 5001. Otherwise it shows a not-logged-in dialog and starts sign-in again.
	 */
	public void showLeaderBoards()
	{
		try
		{
			self.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Log.i("slotsapp", "showLeaderBoards");
					if (self.getGameHelper().isSignedIn())
					{
						self.startActivityForResult(
								Games.Leaderboards
										.getLeaderboardIntent(self
												.getGameHelper().getApiClient(),
												self.getString(R.string.leaderboard_top_high_score)),
								5001);
						self.startActivityForResult(
								Games.Achievements.getAchievementsIntent(self
										.getGameHelper().getApiClient()),
								5001);
						Log.i("slotsapp", "showLeaderBoards isSignedIn");
					} else
					{
						self.getGameHelper().makeSimpleDialog(
								self.getString(R.string.gamehelper_not_loged_in));
						Log.i("slotsapp", "gamehelper_not_loged_in");
						signIntoGoogleGameServices();
					}
				}
			});
		} catch (Exception e)
		{
			Log.i("slotsapp", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Static, so it goes through self. The unlock is sent only while the API client is connected;
	 * otherwise the call does nothing.
	 */
	public static void achievementUnlocked(String acID)
	{
		if ((self.getApiClient().isConnected()))
		{
			Log.i("hackyhack", "Achievement Unlocked: " + acID);
			Games.Achievements.unlock(self.getApiClient(), acID);
		}
	}

	/**
	 * Submits the score only when signed in; otherwise it just logs.
	 */
	public void submitScoreOnLeaderBoards(final long score)
	{
		try
		{
			self.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (self.getGameHelper().isSignedIn())
					{
						Log.i("slotsapp",
								"submitScoreOnLeaderBoards " + score);
						Games.Leaderboards.submitScore(
								self.getGameHelper().getApiClient(),
								self.getString(R.string.leaderboard_top_high_score),
								score);
					} else
					{
						Log.i("slotsapp",
								"submitScoreOnLeaderBoards failed"
);
					}
				}
			});
		} catch (Exception e)
		{
			Log.i("slotsapp", "" + e);
			e.printStackTrace();
		}
	}
	/**
	 * After billing setup, if an owned purchase exists for the current SKU_COIN_ID and its payload
	 * matches, it is consumed so the consume listener adds the credits.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory)
		{
			Log.i("slotsapp", "Query inventory finished.");
			if (mHelper == null)
				return;
			if (result.isFailure())
			{
				return;
			}
			Purchase coinPurchase = inventory.getPurchase(SKU_COIN_ID);
			if (coinPurchase != null && verifyDeveloperPayload(coinPurchase))
			{
				Log.i("slotsapp", "We have coins. Consuming it.");
				try
				{
					mHelper.flagEndAsync();
					mHelper.consumeAsync(inventory.getPurchase(SKU_COIN_ID),
							mConsumeFinishedListener);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Creates the billing helper with the key from resources. When setup succeeds, it queries the
	 * inventory, which leads to mGotInventoryListener.
	 */
	private void startIabSetup()
	{
		Log.i("slotsapp", "Creating IAB helper.");
		mHelper = new IabHelper(this, getResources().getString(R.string.base_64));
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				Log.i("slotsapp", "Setup finished.");
				if (!result.isSuccess())
				{
					Log.i("slotsapp", "Problem setting up in-app billing: "
							+ result);
					return;
				}
				if (mHelper == null)
					return;
				Log.i("slotsapp", "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
		mHelper.enableDebugLogging(true);
	}

	/**
	 * Accepts a purchase only if its payload is the same literal "tag" that onBuyCoinButtonClicked
	 * sends.
	 */
	boolean verifyDeveloperPayload(Purchase purchase)
	{
		String payload = "tag";
		return purchase.getDeveloperPayload().equals(payload);
	}

	/**
	 * Starts the purchase for SKU_COIN_ID. The result goes to mPurchaseFinishedListener, and an
	 * IllegalStateException from the helper is printed and dropped.
	 */
	public void onBuyCoinButtonClicked()
	{
		String payload = "tag";
		if (mHelper != null)
		{
			try
			{
				Log.i("slotsapp", "mHelper.launchPurchaseFlow");
				mHelper.flagEndAsync();
				mHelper.launchPurchaseFlow(this, SKU_COIN_ID,
						IabHelper.ITEM_TYPE_INAPP, RC_REQUEST,
						mPurchaseFinishedListener, payload);
			} catch (IllegalStateException e)
			{

				e.printStackTrace();
			}
		}
	}

	/**
	 * A successful purchase is consumed only if its payload matches and its SKU equals the one
	 * currently selected. Failures return without any change.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.i("slotsapp", "Purchase finished: " + result + "\npurchase: "
					+ purchase);
			Log.i("slotsapp",
					"(mHelper == null) " + (mHelper == null));
			if (mHelper == null)
				return;
			Log.i("slotsapp", "result.isFailure() " + result.isFailure());
			if (result.isFailure())
			{
				return;
			} else
			{
				Log.i("slotsapp", "verifyDeveloperPayload(purchase) "
						+ verifyDeveloperPayload(purchase));
				if (verifyDeveloperPayload(purchase))
				{
					Log.i("slotsapp",
							"purchase.getSku().equals(SKU_COIN_ID) "
									+ (purchase.getSku().equals(SKU_COIN_ID)));
					if (purchase.getSku().equals(SKU_COIN_ID))
					{
						Log.i("slotsapp",
								"mHelper.consumeAsync(purchase, mConsumeFinishedListener) called");
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
				}
			}
		}
	};
	/**
	 * After a successful consume, credits are added by SKU: 500 for sku_coin_iap_1, 1500 for
	 * sku_coin_iap_2 and 5000 for sku_coin_iap_3. For example, 20 credits plus sku_coin_iap_2
	 * gives 1520. Any other SKU adds nothing, but the balance is still saved and repainted.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			if (mHelper == null)
				return;
			if (result.isSuccess())
			{
				Log.i("slotsapp", "item purchased is consumed / succeed");
				Log.d("hackyhack", "sku: " + purchase.getSku());
				String skuCoinIAP1 = getResources().getString(
						R.string.sku_coin_iap_1);
				String skuCoinIAP2 = getResources().getString(
						R.string.sku_coin_iap_2);
				String skuCoinIAP3 = getResources().getString(
						R.string.sku_coin_iap_3);
				int myCredits = Session.getCredits();
				if (purchase.getSku().equals(skuCoinIAP1))
				{
					myCredits += 500;
				} else if (purchase.getSku().equals(skuCoinIAP2))
				{
					myCredits += 1500;
				}

				else if (purchase.getSku().equals(skuCoinIAP3))
				{
					myCredits += 5000;
				}
				Session.setCredits(myCredits);
				populateUI();
			}
		}
	};
}
