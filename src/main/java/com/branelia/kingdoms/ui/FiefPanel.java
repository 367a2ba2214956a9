/*
 * Page for the player's fiefs that puts a FiefMap and a MyFiefPanel list under one inflated layout
 * with six action buttons. Army lists reach it through refresh, which moves to the UI thread, adds
 * each army to the controller's map view, and then updates the list before redrawing the map.
 * reload and refreshData keep that same list-then-map order. reloadOnShow opens the page and moves
 * the map to the player's main fief. Each button click opens a newly built page or dialog, or acts
 * on the controller.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.FiefSearchDialog;
import com.branelia.kingdoms.ui.alert.ReinforceDialog;
import com.branelia.kingdoms.ui.alert.ShopDialog;
import com.branelia.kingdoms.ui.battle.BasePage;
import com.branelia.kingdoms.ui.battle.FiefLogPage;
import com.branelia.kingdoms.ui.map.FiefMap;

import java.util.List;

public final class FiefPanel extends BasePage implements View.OnClickListener {
	private ViewGroup contentView;
	private Button logButton;
	private Button homeButton;
	private Button reinforceButton;
	private Button searchButton;
	private Button chargeButton;

	private Button refreshButton;
	
	private FiefMap fiefMap;
	private MyFiefPanel fiefList;

	private boolean needsRefresh=false;

	/**
	 * Inflates my_fief against the fiefMap container, then adds it there with fill-parent params
	 * so the panel covers the whole container. The map and list are built before the buttons are
	 * wired. Every findViewById result is cast to Button and given a listener, so each of the six
	 * ids has to be a Button in my_fief.
	 */
	public FiefPanel() {
		contentView = (ViewGroup) controller.inflate(R.layout.my_fief,
				(ViewGroup) controller.findViewById(R.id.fiefMap));
		((ViewGroup) controller.findViewById(R.id.fiefMap)).addView(
				contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		fiefMap = new FiefMap();
		fiefList = new MyFiefPanel();

		refreshButton = (Button) contentView.findViewById(R.id.refreshBt);
		refreshButton.setOnClickListener(this);

		reinforceButton = (Button) contentView.findViewById(R.id.reinforceBt);
		reinforceButton.setOnClickListener(this);
		searchButton = (Button) contentView.findViewById(R.id.searchBt);
		searchButton.setOnClickListener(this);
		logButton = (Button) contentView.findViewById(R.id.logBt);
		logButton.setOnClickListener(this);
		homeButton = (Button) contentView.findViewById(R.id.homeBt);
		homeButton.setOnClickListener(this);
		chargeButton = (Button) contentView.findViewById(R.id.chargeBt);
		chargeButton.setOnClickListener(this);
	}

	public Button getRefreshButton() {
		return refreshButton;
	}

	/**
	 * Resource id of the refresh button, the same id the constructor looks up.
	 */
	public int getRefreshButtonId() {
		return R.id.refreshBt;
	}

	/** Armies fetched from the server (on a worker): on the UI thread they go on the map, then the list is rebuilt. */
	public void refresh(final List armies) {
		controller.postToUi(new Runnable() {
			public void run() {
				// Each element is cast to Army, so a list holding anything else throws on the UI
				// thread. All armies are added before refreshData, so the list update and redraw
				// come after the whole batch.
				for (Object army : armies)
					controller.getMapView().add((Army) army);
				refreshData();
			}
		});
	}

	public void refreshData() {
		fiefList.refresh();
		fiefMap.redraw();
	}

	@Override
	protected View getContentView() {
		return contentView;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void destroyView() {
		
	}

	public void reloadOnShow(){
		open();
		fiefMap.moveTo(GameState.playerData.getMainFief(), false);
		if(needsRefresh){
			needsRefresh= false;
			int fiefCount = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences", Context.MODE_PRIVATE).getInt("FIEF_COUNT", 0);
			List<?> listFief= GameState.fiefCache.getFiefIds();
			fiefCount= listFief.size();
			List<BattleInfo> listBattle= GameState.battles.getList();
			if(listBattle.size()>0 && listFief.size()>0){
				for(BattleInfo battle:listBattle){
					if(listFief.contains(battle.getFiefId())){
						fiefCount--;
					}
				}
			}
		}
	}

	public FiefMap getFiefMap() {
		return fiefMap;
	}

	@Override
	public void reload() {
		super.reload();
		fiefList.refresh();
		fiefMap.redraw();
	}

	public void openPanel() {
		open();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference. Each click builds a new page or dialog instead of
		// reusing one, and refresh reloads the controller's map view rather than calling
		// refreshData.
		if (v == logButton) {
			new FiefLogPage().open();
		} else if (v == homeButton) {
			controller.goHome();
		} else if (v == reinforceButton) {
			new ReinforceDialog().show();
		}else if (v == refreshButton) {
			controller.getMapView().refreshMap();
		}else if (v == searchButton) {
			new FiefSearchDialog().show();
		}else if (v == chargeButton) {
			new ShopDialog().open();
		}
	}
}
