/*
 * Adds no behavior to Switch. The three constructors pass their arguments straight through, so the
 * widget can be created in code or inflated from a layout.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Chave liga/desliga base do CustomSwitch.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context) {
        super(context);
    }
}
