/*
 * Restores full opacity of InformationActivity's next button by reading its binding field
 * directly.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

class ResetAlphaRunnable implements Runnable {
    final InformationActivity activity;

    ResetAlphaRunnable(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.binding.nextButton.setAlpha(1f);
    }
}
