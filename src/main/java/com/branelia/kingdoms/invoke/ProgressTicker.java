package com.branelia.kingdoms.invoke;

final class ProgressTicker implements Runnable {

	final int index;
	final int total;
	final LoadingScreen owner;
	
	ProgressTicker(LoadingScreen owner, int index, int total) {
		this.owner = owner;
		this.index = index;
		this.total = total;
	}
	
	public final void run() {
		owner.progressBar.setText(index + "/" + total);
		// progress starts at 5 and grows by 20 over all steps
		owner.progressBar.set(20 * index / total + 5);
	}
}
