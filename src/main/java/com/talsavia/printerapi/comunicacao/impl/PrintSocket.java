/*
 * Sends text to a printer over a plain TCP socket and reads its replies. The constructor passes
 * each entry of the parameter map, except NOME and TIPO, to setParameter, then checks that host,
 * port and timeout are usable. iniciar must run next, because it creates the socket and the two
 * data streams that escreverDados and lerDados use. Writes encode the text with the configured
 * charset and send it in chunks; reads collect bytes into a string and copy it into the caller's
 * char buffer. I/O failures close the connection, and errors are reported as
 * PrintComunicationException.
 */
package com.talsavia.printerapi.comunicacao.impl;

import com.talsavia.printerapi.comunicacao.AComunicacao;
import com.talsavia.printerapi.exception.PrintComunicationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;

public final class PrintSocket extends AComunicacao {

	private  Socket socket=null;
	private  DataOutputStream dosEnviaDados=null;
	private  DataInputStream disRecebeDados=null;
	private	 String ip=null;
	private	 int porta=-1;
	/**
	 * Socket read timeout in milliseconds; lerDados also uses this value as its maximum number of
	 * read attempts.
	 */
	private int timeout=60000;
	private String originLog="SOCKET";
	private String charset="ISO-8859-1";
	
	public PrintSocket(Map<String, String> param) throws PrintComunicationException {
		try
		{
			// A name starting with "##" is rewritten, so "##A" becomes "SOCKET_A"; the name may
			// also be null here.
			originLog=param.get("NOME");
			if (originLog!=null && originLog.startsWith("##"))
				originLog="SOCKET_"+this.originLog.substring(2);
			log(1,"Entrada de criação.");
			// Any key that setParameter does not recognise aborts construction with an exception.
			for (String key : param.keySet()) 
				if (!key.equals("NOME") && !key.equals("TIPO"))
					setParameter(key, param.get(key));
			
			// porta starts at -1, so a map without PORT fails here, while TIMEOUT may be omitted
			// and keeps its 60000 default.
			if (ip==null)
				throw new PrintComunicationException("Parâmetro Obrigatório HOST não encontrado!");
			else if (porta<=0)
				throw new PrintComunicationException("Parâmetro Obrigatório PORT não encontrado ou está mal formatado!");
			else if (timeout<=0)
				throw new PrintComunicationException("Parametro TIMEOUT está mal formatado!");
			else
				log(16,"Saída de criação.");
		}
		catch(PrintComunicationException e)
		{
			log(65536,"Criação não pode ser realizada [Causa: "+e.getMessage()+"]");
			throw e;
		}
		catch (Exception e) 
		{
			// Reached by non-custom failures such as a null parameter map, which are wrapped into
			// the custom exception.
			log(65536,"Erro nos parametros de inicializacao! [Causa: "+e.getMessage()+"]");
			throw new PrintComunicationException("Erro nos parametros de inicializacao! [Causa: "+e.getMessage()+"]");
		}
	}

	@Override
	public void iniciar() throws PrintComunicationException {
		try
		{
			log(16,"Tenta conexão");		
			// Calling iniciar again closes the current socket first, so it acts as a reconnect.
			if (isConnected())
				fechar();
		
			socket = new Socket(ip, porta);
			socket.setSoTimeout(timeout);
			
			dosEnviaDados = new DataOutputStream(socket.getOutputStream());
			disRecebeDados = new DataInputStream(socket.getInputStream());
		}
		catch(Exception e)
		{
			log(16,"ERRO:"+e.getMessage().toString());
			// Releases whatever was opened before the failure, so a half-built connection is not
			// left behind.
			fechar();
			throw new PrintComunicationException("O Stream não pode ser aberto corretamente! [Causa: "+e.getMessage()+" - "+e.getLocalizedMessage()+"]");
		}
	}

	@Override
	public void fechar() throws PrintComunicationException {
		try
		{
		// The fields are not reset to null, so after closing isConnected reports false only
		// through socket.isClosed().
		if (socket!=null)
			socket.close();
		if (dosEnviaDados!=null)
			dosEnviaDados.close();
		if (disRecebeDados!=null)
			disRecebeDados.close();
		}
		catch (Exception e) {
			throw new PrintComunicationException("O Stream não pode ser fechado corretamente! [Causa: "+e.getMessage()+"]");
		}
	}

	@Override
	public boolean escreverDados(String vtDados) throws PrintComunicationException {
		try
		{
			byte[] btDados=vtDados.getBytes(charset);
			byte[] btBufferDados;
			
			// envia em blocos de 1000 bytes
			if (btDados.length>1000) 
			{
				// Trace for 2500 bytes: chunks are [0,1000), [1000,2000), then fin is capped to
				// 2500 and [2000,2500) is written before the break.
				for (int i=0, ini=0, fin=1000; i<btDados.length; i++) 
				{
					btBufferDados=Arrays.copyOfRange(btDados, ini, fin);
					
					dosEnviaDados.write(btBufferDados);
					
					if (fin==btDados.length)
						break;
					
					ini=fin;
					fin+=1000;
					if (fin>btDados.length)
						fin=btDados.length;
				}
			}
			else
				dosEnviaDados.write(btDados);
			
			dosEnviaDados.flush();
		}
		catch (IOException e) 
		{
			// An unsupported charset name also lands here, because UnsupportedEncodingException is
			// an IOException; a write before iniciar fails with a null stream and goes to the
			// generic branch without closing.
			fechar();
			throw new PrintComunicationException("Impossível de escrever os dados! Erro de conexão! [Causa: "+e.getMessage()+"]");
		}
		catch (Exception e) {
			throw new PrintComunicationException("Não foi possível escrever os dados no Stream! [Causa: "+e.getMessage()+"]");
		}
		
		return true;
	}

	@Override
	public boolean lerDados(char[] vtDados) throws PrintComunicationException 
	{
		int ch = 0;
		String str="";
		try
		{
			// When produto is 1, bytes are read one at a time until a carriage return or end of
			// stream, and the '\r' itself is not kept.
			if (produto==1)
				while((ch=disRecebeDados.read()) >= 0)
				{
					if(ch == '\r')
						break;
					else
						str=str+ (char)ch;
				}
			else
			{
				// repete ate receber dados ou atingir o numero de tentativas igual ao timeout
				for (int i=0; disRecebeDados.available()>=0;) {
					
					// The buffer holds at least one byte, so read blocks until data arrives or the
					// socket timeout fires.
					byte[] buffer = new byte[Math.max(1, disRecebeDados.available())];
					int lidos = disRecebeDados.read(buffer);
					i++;
					
					for (int j = 0; j < lidos; j++)
						str = str + (char) (buffer[j] & 0xFF);
					
					// Stops at the first non-empty read; if read keeps returning -1 nothing is
					// appended and the loop runs until i equals timeout.
					if (!str.equals("") || i==timeout)
						break;
				}
			}
		}
		catch (IOException e)
		{
			// A socket timeout after partial data still returns what was read; only an empty or
			// blank result closes the connection and throws.
			if ("".equals(str.trim()))
			{
				fechar();
				throw new PrintComunicationException("Impossível de ler a saída de dados! Erro de conexão! [Causa: "+e.getMessage()+"]");
			}
			else
				return tranfereRetornoLeitura(str, vtDados);
		}
		catch (Exception e) 
		{
			fechar();
			throw new PrintComunicationException("Erro de conexão! [Causa: "+e.getMessage()+"]");
		}
		
		return tranfereRetornoLeitura(str, vtDados);		
	}
	
	/**
	 * Blanks the whole buffer with spaces before copying, so "OK" into a 5-char buffer gives
	 * 'O','K',' ',' ',' '; an oversized reply throws after the buffer has already been blanked.
	 */
	private boolean tranfereRetornoLeitura(String str, char[] vtDados) throws PrintComunicationException {

		for (int i = 0; i < vtDados.length; i++) {
			vtDados[i] = ' ';
		}

		char[] vetorRetorno = str.toCharArray();

		if (vetorRetorno.length > vtDados.length)
			throw new PrintComunicationException("Tamanho de Retorno de Dados ["
					+ vetorRetorno.length + "] é maior que o Buffer de Leitura["
					+ vtDados.length + "].");

		for (int i = 0; i < vetorRetorno.length; i++) {
			vtDados[i] = vetorRetorno[i];
		}

		return true;

	}

	@Override
	public String getParameter(String key) throws PrintComunicationException 
	{
		String value=null;
		try
		{
			log(257,"Retornando o valor da chave ["+key+"]");

			// Only HOST, PORT, TIMEOUT, NOME and CHARSET can be read; TIPO is accepted by
			// setParameter but not returned here.
			if 		(key.equals("HOST"))    value=ip;
			else if (key.equals("PORT"))    value=String.valueOf(porta);
			else if (key.equals("TIMEOUT")) value=String.valueOf(timeout);
			else if (key.equals("NOME"))    value=originLog;
			else if (key.equals("CHARSET")) value=charset;
			else	throw new PrintComunicationException("[SOCKET] Chave '"+key+"' não reconhecida.");
			
			log(272,"Retornando o Valor "+value);
			
			return value;
		}
		catch(PrintComunicationException e)
		{
			log(65536,"Erro ao retornar o valor da chave '"+key+"'! [Causa: "+e.getMessage()+"]");
			throw e;
		}
		catch(Exception e)
		{
			log(65536,"Erro nos parametros de configuração! [Causa: "+e.getMessage()+"]");
			throw new PrintComunicationException("Erro nos parametros de configuração! [Causa: "+e.getMessage()+"]");
		}
	}

	@Override
	public void setParameter(String key, String value) throws PrintComunicationException 
	{
		try
		{
			log(257,"Definindo um parametro ["+value+"]");

			// Each field is assigned before its check, so a rejected value such as PORT 0 is still
			// stored when the exception is thrown; non-numeric PORT or TIMEOUT fail in parseInt
			// and are wrapped by the generic branch.
			if 		(key.equals("HOST"))    	{ip=value;         if (value==null)  throw new PrintComunicationException("[SOCKET] Parametro HOST nulo!");}
			else if (key.equals("PORT"))    	{porta=Integer.parseInt(value);   if (porta<=0)  throw new PrintComunicationException("[SOCKET] Parametro PORT["+porta+"] está mal formatado!");}
			else if (key.equals("TIMEOUT")) 	{timeout=Integer.parseInt(value); if (timeout<=0)throw new PrintComunicationException("[SOCKET] Parametro TIMEOUT["+timeout+"] está mal formatado!");}
			else if (key.equals("NOME"))		{originLog=value;  if (value==null)  throw new PrintComunicationException("[SOCKET] Parametro NOME nulo!");}
			else if (key.equals("TIPO"))		{}
			else if (key.equals("CHARSET"))		{charset=value;    if (value==null)  throw new PrintComunicationException("[SOCKET] Parametro CHARSET nulo!");} 
			else 	throw new PrintComunicationException("[SOCKET] Parâmetro '"+key+"' não reconhecido.");
			
			log(272,"Novo parametro definido!");
		}
		catch(PrintComunicationException e)
		{
			log(65536,"Novo parametro não pode ser definido! [Causa: "+e.getMessage()+"]");
			throw e;
		}
		catch(Exception e)
		{
			log(65536,"Erro nos parametros de configuração! [Causa: "+e.getMessage()+"]");
			throw new PrintComunicationException("Erro nos parametros de configuração! [Causa: "+e.getMessage()+"]");
		}
	}

	@Override
	public boolean isConnected() throws PrintComunicationException {
		// Reflects only local state: a socket closed by the printer side still counts as connected
		// until fechar is called.
		if (socket!=null && !socket.isClosed())
			return true;
		else
			return false;
	}

	@Override
	public void escreverQrCode(String s) throws PrintComunicationException {

	}

}
