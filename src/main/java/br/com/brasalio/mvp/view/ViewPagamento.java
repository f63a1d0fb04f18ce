/*
 * View contract whose only member supplies an Android Context.
 */
package br.com.brasalio.mvp.view;

import android.content.Context;

public interface ViewPagamento {


    Context getContext();

}
