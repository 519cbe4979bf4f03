package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's Event: what is posted on a bus; a listener may cancel it. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Forge throws if the event is not cancellable; this stub never checks.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
