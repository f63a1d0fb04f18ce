/*
 * Receives log entries; check filters by type and origin before traceOcurred is called.
 */
package com.talsavia.printerapi.log.listeners;

import java.util.Date;

public interface ITraceListener {

    public boolean check (int tipo, String origem);
    
    public void traceOcurred (int tipo, String origem, String descricao, Date data);
    
}
