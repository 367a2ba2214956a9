/*
 * Builds a casualty breakdown from a BattleReport, one column per side. The constructor sums each
 * side's entry counts into a row count, takes the larger as a shared height, and labels the two
 * headers. addLossRows then fills each column with a bold total, entry headers and per-unit lines,
 * and pads with blank labels so both columns reach that height.
 */
package com.branelia.kingdoms.ui.alert;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.ArmyGroup;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.LossEntry;
import com.branelia.kingdoms.cache2.UnitLoss;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

public final class BattleLossDialog extends BaseAlertDialog {
	private BattleReport report;

	public BattleLossDialog(BattleReport report) {
		super("伤亡详情", 1);
		this.initViews();
		this.report = report;

		ArmyGroup atkArmy = report.getAttacker();
		ArmyGroup defArmy = report.getDefender();

		List<LossEntry> atkLoss = atkArmy.getLosses();
		List<LossEntry> defLoss = defArmy.getLosses();

		// Sum of getCount over non-null entries; a null or empty list leaves zero.
		int atkRows = 0;
		if ((atkLoss == null || atkLoss.size() == 0)) {
			; // do nothing
		} else {
			for (LossEntry le : atkLoss) {
				if (le == null) {
					continue;
				}
				atkRows = atkRows + le.getCount();
			}
		}

		int defRows = 0;
		if (!(defLoss == null || defLoss.size() == 0)) {
			for (LossEntry le : defLoss) {
				if (le == null) {
					continue;
				}
				defRows = defRows + le.getCount();
			}
		}

		// maxRows is the larger side's count, so both columns can be padded to it. Example: counts
		// 3 and 5 give 5 rows per column.
		int maxRows = 0;
		if (atkRows > defRows) {
			maxRows = atkRows;
		} else {
			maxRows = defRows;
		}

		// With swapping on, isAttackerSide decides the left header: false puts the defender label
		// over the left column and the attacker label over the right.
		if (report.isSwapSides()) {
			ViewUtil.setText(content, R.id.atkSide, report.isAttackerSide() ? "攻  方"
					: "守  方");
			ViewUtil.setText(content, R.id.defSide, report.isAttackerSide() ? "守  方"
					: "攻  方");
		} else {
			ViewUtil.setText(content, R.id.atkSide, "攻  方");
			ViewUtil.setText(content, R.id.defSide, "守  方");
		}

		addLossRows(true, atkRows, atkLoss, R.id.atkLoss, maxRows);

		addLossRows(false, defRows, defLoss, R.id.defLoss, maxRows);
	}

	/**
	 * A null unitLoss gives the no-casualties text only when rows is zero; any other rows value
	 * yields an empty padding label. Left labels align left with 5px left padding, right ones
	 * mirror it.
	 */
	private static TextView createLossLabel(boolean left, int rows, UnitLoss unitLoss) {
		TextView lbl = createLabel();
		if (unitLoss != null) {
			ViewUtil.setText(lbl, unitLoss.getUnit().getName() + " × " + unitLoss.getCount());
		} else {
			if (rows == 0) {
				ViewUtil.setText(lbl, "无士兵伤亡");
			}
		}
		if (left) {
			lbl.setGravity(Gravity.LEFT);
			lbl.setPadding(5, 0, 0, 0);
		} else {
			lbl.setGravity(Gravity.RIGHT);
			lbl.setPadding(0, 0, 5, 0);
		}

		return lbl;
	}

	/**
	 * Darker text than createLabel's default, with optional fake bold, for totals and entry
	 * headers.
	 */
	private static TextView createTextLabel(boolean left, String text, boolean bold) {
		TextView lbl = createLabel();
		lbl.setTextColor(0xff262b2d);
		if (bold) {
			lbl.getPaint().setFakeBoldText(true);
		}
		ViewUtil.setText(lbl, text);

		if (left) {
			lbl.setGravity(Gravity.LEFT);
			lbl.setPadding(5, 0, 0, 0);
		} else {
			lbl.setGravity(Gravity.RIGHT);
			lbl.setPadding(0, 0, 5, 0);
		}

		return lbl;
	}

	private void addLossRows(boolean left, int rows, List<LossEntry> loss,
	                         int viewId, int n) {
		ViewGroup table;
		table = (ViewGroup) content.findViewById(viewId);

		TextView lbl;

		// No entries or a zero shared height gives a single placeholder label instead of a table.
		if (loss == null || loss.size() == 0 || n == 0) {
			table.addView(createLossLabel(left, 0, null));
		} else {
			// the side's total is its entries' totals; null entries count as zero
			int totalLoss = 0;
			for (LossEntry entry : loss)
				totalLoss += entry == null ? 0 : entry.getTotalLoss();
			if (totalLoss == 0) {
				table.addView(createLossLabel(left, 0, null));
			} else {
				table.addView(createTextLabel(left, "总伤亡:" + totalLoss, true));
				// i counts rows already added, starting at 1 for the total line.
				int i = 1;
				while (i < n) {
					// Entries are added in one pass while rows remain; afterwards only padding is
					// added until n. Example: rows 3, n 5, one entry with hidden header and two
					// units: total (i=1), units (i=3), then two blanks (i=5).
					if (i < rows) {
						for (LossEntry entry : loss) {
							if (entry == null)
								continue;
							// A visible header takes two rows, name then that entry's loss, each
							// advancing i.
							if (!entry.isHeaderHidden()) {
								i++;
								table.addView(createTextLabel(left, entry.getName(), true));
								i++;
								table.addView(createTextLabel(left, "伤亡:" + entry.getTotalLoss(), false));
							}
							for (UnitLoss unitLoss : entry.getUnitLosses()) {
								lbl = createLossLabel(left, i, unitLoss);
								table.addView(lbl);
								i++;
							}

						}
						continue;
					}
					lbl = createLossLabel(left, i, null);
					table.addView(lbl);
					i++;
				}
			}
		}
	}

	/**
	 * Full-width, wrap-height label at 11dip, shared by both label builders.
	 */
	private static TextView createLabel() {
		TextView lbl = new TextView(GameConfig.getActivityProxy().getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		lbl.setLayoutParams(params);
		lbl.setTextColor(0xff454b4e);
		lbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		return lbl;
	}

	@Override
	public final void onClose() {
		super.onClose();
	}

	@Override
	protected final View createView() {
		return this.controller.inflate(R.layout.alert_battle_result);
	}

}
