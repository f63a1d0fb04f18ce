package br.util;

/**
 *	Classe utilitaria
 * */
public class Util {
	/**
	 * Padroniza o tipo de requestPermission
	 * */
	public final static int REQUEST_PERMISSIONS_CODE = 128;
}
