/*
 * Process-wide logger that hands messages to registered listeners on background threads.
 * getReference lazily creates the single instance. log does nothing until setActive(true) is
 * called; after that it starts one thread per message. That thread walks the listener list under
 * the objSync lock and passes the message to each listener whose check accepts it. The same lock
 * guards adding, removing and clearing listeners.
 */
package com.talsavia.printerapi.log;

import com.talsavia.printerapi.log.listeners.ITraceListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PrintLogger  
{



	private static PrintLogger logger;
	private static final Object objSync = new Object();

	private List<ITraceListener> traceListeners = new ArrayList<ITraceListener> ();


	private boolean isActive = false;

	private PrintLogger () {
	}

	public static synchronized PrintLogger getReference () {
		if (logger == null)
			logger = new PrintLogger ();

		return logger;
	}



	public void setActive (boolean isActive) {
		this.isActive = isActive;
	}

	public void addTraceListener (ITraceListener listener) {
		synchronized (objSync) {
			traceListeners.add (listener);
		}
	}

	/**
	 * Returns false when the listener was not registered.
	 */
	public boolean removeTraceListener (ITraceListener listener) {
		boolean removed = false;
		synchronized (objSync) {
			if (traceListeners.contains (listener))
				removed = traceListeners.remove (listener);
		}
		return removed;
	}

	public void removeAllTraceListeners () {
		synchronized (objSync) {
			traceListeners.clear ();
		}
	}

	public List<ITraceListener> getTraceListeners () {
		synchronized (objSync) {
			return traceListeners;
		}
	}

	/**
	 * Dispara o log em uma nova thread, apenas se o logger estiver ativo.
	 */
	public void log (int nivel, String origem, String mensagem) {
		// Each message runs on its own thread, so listeners may receive messages out of call order
		// and on threads other than the caller's.
		if (isActive)
			(new Thread (new LoggerDispatcherTrace (nivel, origem, mensagem))).start ();
	}

	private void doTrace (int tipo, String origem, String description, Date date) {
		synchronized (objSync) {
			if (! traceListeners.isEmpty ()) {
				for (ITraceListener listener : traceListeners) {
					if (listener.check (tipo, origem))
						listener.traceOcurred (tipo, origem, description, date);
				}       
			}       
		}               
	}

	private final class LoggerDispatcherTrace implements Runnable 
	{

		private int level;
		private String origem;

	 

		String logMessage;

		LoggerDispatcherTrace (int level, String origem, String logMessage)
		{
			this.level = level;
			this.origem = origem;
			 

			this.logMessage = logMessage;
		}
		/**
		 * 
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run () {
			// The date is taken when the thread runs, not when log was called.
			doTrace (level, origem, logMessage, Calendar.getInstance ().getTime ());
		}

	}
}
