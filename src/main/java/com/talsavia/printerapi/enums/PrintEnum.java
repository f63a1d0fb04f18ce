/*
 * Enumerates printer kinds, each holding an integer code and two string settings, and builds a
 * PrinterInterface from an ip and port through criar. Callers turn a stored integer code into a
 * constant with getPrintEnum, then call criar on it. Two constants share one implementation class,
 * and LOG builds a LogImpl that ignores the ip and port.
 */
package com.talsavia.printerapi.enums;

import com.talsavia.printerapi.printers.BematechImpl;
import com.talsavia.printerapi.printers.DarumaImpl;
import com.talsavia.printerapi.printers.EpsonElginImpl;
import com.talsavia.printerapi.printers.LogImpl;
import com.talsavia.printerapi.printers.PrinterInterface;

public enum PrintEnum implements PrinterType {
	BEMATECH(0, "2","42"){
		@Override
		public PrinterInterface criar(String ip, String porta) {
			return new BematechImpl(ip,porta); }
		},
		DARUMA(1, "0","48"){
			@Override
			public PrinterInterface criar(String ip, String porta) {
				return new DarumaImpl(ip,porta);}
			},
		ELGIN(2, "6","48"){
			@Override
			public PrinterInterface criar(String ip, String porta) {
				return new EpsonElginImpl(ip,porta);}
			},
		EPSON(3, "1","48"){
			@Override
			public PrinterInterface criar(String ip, String porta) {
				return new EpsonElginImpl(ip,porta);}
			},
		LOG(-1, "-1","48"){
			@Override
			public PrinterInterface criar(String ip, String porta) {
				return new LogImpl();}
			};
	
	private final Integer tipo;
	private final String codDarumaFramework;
	private final String tamanhoBobina;
	
	private PrintEnum(Integer tipo, String codDarumaFramework, String tamanhoBobina){
		this.tipo = tipo;
		this.codDarumaFramework = codDarumaFramework;
		this.tamanhoBobina = tamanhoBobina;
	}

	public Integer getTipo() {
		return tipo;
	}
	
	public String getCodDarumaFramework() {
		return codDarumaFramework;
	}
	
	public String getTamanhoBobina() {
		return tamanhoBobina;
	}
	
	public abstract PrinterInterface criar(String ip,String porta);
	
	/**
	 * Checks the codes 0 to 3 in declaration order and returns the first constant whose tipo
	 * equals the argument. Any other value, LOG's -1 included, yields null, and a null argument
	 * throws NullPointerException.
	 */
	public static PrintEnum getPrintEnum(Integer tipo){		
		if(tipo.equals(BEMATECH.tipo)){
			return BEMATECH;
		}
		if(tipo.equals(DARUMA.tipo)){
			return DARUMA;
		}
		if(tipo.equals(ELGIN.tipo)){
			return ELGIN;
		}
		if(tipo.equals(EPSON.tipo)){
			return EPSON;
		}		
		return null;		
	}
	
}
