package com.talsavia.printerapi.comunicacao;

import com.talsavia.printerapi.comunicacao.impl.PrintSocket;
import com.talsavia.printerapi.exception.PrintComunicationException;
import com.talsavia.printerapi.log.PrintLogger;

import java.util.Map;

public abstract class AComunicacao {

	public String originLog= "NAO_IMPLEMENTADA";
	
	public int produto=0;

	/**
	 * Inicia o Socket na porta definida.
	 * 
	 * @throws PrintComunicationException
	 *             Exception Customizada.
	 */
	public abstract void iniciar() throws PrintComunicationException;

	/**
	 * Fecha o Socket e os streams de entrada e saida. Se houver algum problema
	 * no fechamento uma Exception PrintComunicationException customizada é
	 * lançada.
	 * 
	 * @throws PrintComunicationException
	 *             Exception Customizada.
	 */
	public abstract void fechar() throws PrintComunicationException;

	/**
	 * Faz a escrita de uma string no seu buffer de saida.<br/>
	 * Se houver algum problema durante a gravação, uma expcetion customizada
	 * PrintComunicationException é lançada.
	 * 
	 * @param s string contendo os dados.
	 * @return true caso os dados tenham sido escritos com sucesso.
	 * @throws PrintComunicationException Exception Customizada.
	 */
	public abstract boolean escreverDados(String s) throws PrintComunicationException;

	/**
	 * Faz a escrita de uma string no seu buffer de saida para ser montado em
	 * formato de QRCODE.
	 * 
	 * @param s string contendo os dados.
	 * @throws PrintComunicationException
	 */
	public abstract void escreverQrCode(String s) throws PrintComunicationException;

	/**
	 * Faz a leitura do buffer de entrada de dados. A saida dos dados sera colocada
	 * no array de caracteres informado. Se houver algum problema durante a
	 * leitura, uma exception customizada PrintComunicationException é lançada.
	 * 
	 * @param chs array de caracteres que receberá dados
	 * @return true caso os dados tenham sido lidos com sucesso.
	 * @throws PrintComunicationException Exception Customizada.
	 */
	public abstract boolean lerDados(char[] chs) throws PrintComunicationException;

	/**
	 * Método de retornar o valor do parametro de inicialização.
	 * 
	 * @param key Nome da Chave do parametro.
	 * @return Valor da Chave do parametro.
	 * @throws PrintComunicationException Exception Customizada.
	 */
	public abstract String getParameter(String key) throws PrintComunicationException;

	/**
	 * Método para definir o valor de um parametro de inicialização.
	 * 
	 * @param key   Nome da Chave do parametro.
	 * @param value Valor da Chave do parametro.
	 * @throws PrintComunicationException Exception Customizada.
	 */
	public abstract void setParameter(String key, String value) throws PrintComunicationException;

	/**
	 * Verifica se o socket está inicializado.
	 * 
	 * @return true se o socket estiver inicializado.
	 * @throws PrintComunicationException Exception Customizada.
	 */
	public abstract boolean isConnected() throws PrintComunicationException;

	/**
	 * Cria o objeto de Comunicação conforme o TIPO informado nos parametros.
	 * 
	 * @param param Parametros de inicialização.
	 * @return Objeto de Comunicação, ou null se o TIPO não for reconhecido.
	 */
	public static AComunicacao getComunicacao(Map<String, String> param) throws PrintComunicationException {
		AComunicacao comunica = null;

		String nome = param.get("NOME");
		if (nome == null)
			throw new PrintComunicationException(
					"Não foi encontrado o parâmetro para NOME do identificador de Comunicação.");

		if (nome.startsWith("##"))
			nome = "COMUNICACAO_" + nome.substring(2);

		PrintLogger.getReference().log(1, nome, "Entrada de Comunicação.");

		String tipo = param.get("TIPO");
		if (tipo == null)
			throw new PrintComunicationException("Não foi encontrado o parâmetro para TIPO do identificador de Comunicação.");
		
		if (tipo.equals("SOCKET"))
			comunica = new PrintSocket(param);

		PrintLogger.getReference().log(16, nome, "Saída de Comunicação.");

		return comunica;
	}

	protected void log(int level, String message) {
		PrintLogger.getReference().log(level, originLog, message);
	}
}
