package com.tencent.navigation.component;

/**
 * Clears a component's pressed highlight a moment after a touch.
 */
final class PressResetRunnable implements Runnable {
    private final BaseComponentView owner;

    PressResetRunnable(BaseComponentView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearPressed();
    }
}
