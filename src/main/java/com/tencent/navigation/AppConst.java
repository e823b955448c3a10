/*
 * Groups shared constants and plain holder types: enums for root status and app download or
 * install states, and option classes that carry label and hint text plus abstract callbacks that
 * subclasses implement with DialogInterface arguments.
 */
package com.tencent.navigation;

import android.content.DialogInterface;
import android.view.View;

public interface AppConst{
	
	enum ROOT_STATUS{
		UNKNOWN, ROOTED, UNROOTED
	}
	
	enum AppState{
		UPDATE, DOWNLOADING, PAUSED, DOWNLOADED, INSTALLED,  FAIL, ILLEGAL, QUEUING, DOWNLOAD, SDKUNSUPORT, INSTALLING, UNINSTALLING
	}
	
	abstract class OptionBase{
		public String label;
		public String hint;
	}
	
	class SimpleOption extends OptionBase{
		public String text;
	}
	
	abstract class ChoiceOption extends OptionBase{
		public String[] items;
		public int[] checkedItems;
		public abstract void onClick(DialogInterface dialog, int which);
	}
	
	abstract class SingleChoiceOption extends OptionBase{
		public CharSequence[] items;
		/**
		 * Both flags start as true unless a subclass or caller changes them.
		 */
		public boolean checked = true;
		public boolean cancelable = true;
		public abstract void onClick(DialogInterface dialog, int which);
	}
	
	interface ActionListener{
		abstract void onAction();
	}
	
	abstract class ActionItem extends OptionBase{
		public String cancelText;
		public String confirmText;
		/**
		 * Starts enabled with no view attached; a subclass must supply all three callbacks.
		 */
		public boolean enabled = true;
		public abstract void onConfirm();
		public abstract void onCancel();
		public abstract void onDismiss();
		public View view = null;
	}
	
}
