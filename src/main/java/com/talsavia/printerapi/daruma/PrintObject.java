package com.talsavia.printerapi.daruma;

import com.talsavia.printerapi.comunicacao.AComunicacao;
import com.talsavia.printerapi.exception.PrintComunicationException;
import com.talsavia.printerapi.log.PrintLogger;
import com.talsavia.printerapi.log.listeners.ITraceListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrintObject {

	private AComunicacao comm;
	private Map<String, String> mpConstFramework;
	private String nomeFachada;
	private StringBuilder nomeImpressora_Nfce;
	public static int numInstances = 1;
	private int dispatchEnvio = 20000;
	private int dispatchResposta = 20000;
	private int dispatchParametro = 30000;
	private int timeOutWS = 10000;
	private boolean blFlagAplicaComunicacao = false;

	private LogMemoria logMemoria;

	private class LogMemoria implements ITraceListener {

		private int capacidade;
		private String[] logs;
		private boolean active = false;
		private int iniFila = 0;
		private int finFila = 0;

		LogMemoria() {
		}

		void iniciaLog(int capacidadeLog) {
			if (active) {
				if (capacidade != capacidadeLog) {
					modificaCapacidade(capacidadeLog);
				}
			} else {
				logs = new String[capacidadeLog];
				PrintLogger.getReference().addTraceListener(this);
				active = true;
				PrintLogger.getReference().setActive(active);
				this.capacidade = capacidadeLog;

			}
		}

		void fechaLog() {
			if (active) {
				PrintLogger.getReference().removeTraceListener(this);
				iniFila = 0;
				finFila = 0;
				active = false;
			}
		}

		int mostrarLog(String[] logs) throws PrintComunicationException {

			if (isVazio()) {
				throw new PrintComunicationException("Lista de Logs está Vazia.");
			}

			if (isCheio()) {
				if (logs.length < capacidade) {
					throw new PrintComunicationException("Array passado por parâmetro não tem tamanho suficiente. [" + logs.length + " < " + capacidade + "]");
				}
			} else {
				if (logs.length < finFila - iniFila) {
					throw new PrintComunicationException("Array passado por parâmetro não tem tamanho suficiente. [" + logs.length + " < " + (finFila - iniFila) + "]");
				}
			}

			int aux = iniFila;
			int indice = 0;
			do {
				logs[indice] = this.logs[aux];
				indice++;
				aux++;
				aux = aux % capacidade;
			} while (aux != finFila);

			return 0;
		}

		int resetarLog() {

			if (logs == null) {
				return 0;
			}

			iniFila = 0;
			finFila = 0;

			for (int i = 0; i < logs.length; i++) {
				logs[i] = null;
			}

			return 0;
		}

		private void modificaCapacidade(int capacidaMod) {
			String[] vet = logs;
			logs = new String[capacidaMod];
			int total = (finFila - iniFila + capacidade) % capacidade;
			int indice = iniFila;
			for (int i = 0; i < capacidaMod; i++) {
				logs[i] = vet[indice];
				indice++;
				indice = indice % capacidade;
				if (indice == finFila) {
					break;
				}
			}
			iniFila = 0;
			finFila = Math.min(total, capacidaMod - 1);
			this.capacidade = capacidaMod;
		}

		private boolean isCheio() {
			return iniFila == ((finFila + 1) % (capacidade));
		}

		private boolean isVazio() {
			return iniFila == finFila;
		}

		private void enfileira(String log) {
			if (isCheio()) {
				iniFila = (iniFila + 1) % capacidade; // removerInicioFila
			}

			this.logs[finFila] = log;
			finFila = (finFila + 1) % capacidade;
		}

		@Override
		public void traceOcurred(int level, String subject, String message, Date dataSystem) {

			enfileira(dataSystem.toLocaleString() + ": [" + subject + "] - " + message);
		}

		@Override
		public boolean check(int level, String subject) {

			return (subject.equals(nomeFachada)
					&& ((level & 1) != 0
					|| (level & 0x10) != 0)) ? active : false;
		}
	}

	public PrintObject() {
	}

	private PrintObject(String nomeFachadaFornecido, String AConfig) throws PrintComunicationException {

		this.logMemoria = new LogMemoria();

		mpConstFramework = new HashMap<String, String>();
		// inicia o hash de comunicação já com o dado padrão
		mpConstFramework.put("FECHARCOMUNICACAO", "FALSE");
		mpConstFramework.put("LOGMEMORIA", "0");
		mpConstFramework.put("TRATAEXCECAO", "FALSE");
		mpConstFramework.put("APLICACONFIGURACAO", "TRUE");
		mpConstFramework.put("CHAVEWSNFCE", "");
		mpConstFramework.put("TIMEOUTWS", "10000");

		nomeFachada = (nomeFachadaFornecido.equals("FRAMEWORK")) ? "FRAMEWORK_" + (numInstances) : nomeFachadaFornecido;

		if (!AConfig.startsWith("@")) {
			throw new PrintComunicationException("Não foi encontrado um identificador de configuração inciado por '@'.");
		}

		int posicao;
		posicao = AConfig.indexOf("@FRAMEWORK");
		if (posicao != -1) {
			String strauxiliar = AConfig.substring(posicao);
			if (strauxiliar.indexOf("(") == -1 || strauxiliar.indexOf(")") == -1) {
				throw new PrintComunicationException("Formatação incorreta. Não foi identificado o '(' e o ')' que delimitam o identificador de configuração @FRAMEWORK");
			}
			definirValorFramework(strauxiliar.substring(0, strauxiliar.indexOf(")") + 1));
		}

		log(1, "Faz nova fachada [Instancia = " + numInstances + "]");

		if (posicao != -1) {
			AConfig = (posicao == 0) ? AConfig.substring(AConfig.indexOf(")") + 1) : AConfig.substring(0, AConfig.indexOf("@FRAMEWORK"));
		}

		posicao = AConfig.indexOf("@");
		if (posicao != -1) {
			if ((AConfig.indexOf("(") == -1 || AConfig.indexOf(")") == -1)) {
				throw new PrintComunicationException("Formatação incorreta. Não foi identificado o '(' e ')' que delimitam o identificador de configuração de Comunicação.");
			}
			String _strauxiliar = AConfig.substring(posicao, (AConfig.indexOf(")") + 1));
			Map<String, String> mapaAux = new HashMap<>();
			definirValorComunicacao(mapaAux, _strauxiliar);
			comm = AComunicacao.getComunicacao(mapaAux);
		}

		numInstances++;
		log(16, "Nova Fachada criada!");
	}

	private void log(int level, String msg) {

		PrintLogger.getReference().log(level, nomeFachada, msg);
	}

	public static String retornaVersao() {

		int versionVarint = 3;
		int versionDev = 19;

		return String.format("%02d.%02d.%02d", versionVarint, versionDev, versionVarint);
	}

	public static PrintObject inicializar(String AConfig) throws PrintComunicationException {
		return PrintObject.inicializar("FRAMEWORK", AConfig);
	}

	public static PrintObject inicializar(String nomeFachada, String AConfig) throws PrintComunicationException {
		PrintObject fachada = null;
		try {
			fachada = new PrintObject(nomeFachada, AConfig);
		} catch (PrintComunicationException e) {
			int posicao = AConfig.indexOf("TRATAEXCECAO");
			if (posicao != -1) {
				String strauxiliar = AConfig.substring(posicao);
				int igual = strauxiliar.indexOf("=");
				if (strauxiliar.substring(igual + 1).toUpperCase().startsWith("TRUE")) {
					throw e;
				}
			}

		}

		return fachada;
	}

	public int iniciarComunicacao() throws PrintComunicationException {
		try {

			log(16, "Inicio tentativa de conexão");
			comm.iniciar();
			return 0;

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
				throw e1;

			return -1;
		}
	}

	public int fecharComunicacao() throws PrintComunicationException {
		try {

			comm.fechar();
			return 0;

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e1;
			}
			return -1;
		}
	}

	public int enviarComando(String comando) throws PrintComunicationException {

		log(1, "enviarComando(" + comando + ")");

		boolean retorno = true;

		try {
			comm.produto = 0;
			preDispatch(dispatchEnvio);
			retorno = comm.escreverDados(comando);
			posDispatch(dispatchEnvio);

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e1;
			}
			retorno = false;
		}

		log(16, "enviarComando [" + ((retorno) ? "0" : "-1") + "]");
		return ((retorno) ? 0 : -1);
	}

	private int enviarReceberComandoInterno(String strComando, char[] strMensagemRecebida) throws PrintComunicationException {

		log(1, "enviarReceberComandoInterno(" + strComando + ")");

		boolean retorno = true;

		try {
			comm.produto = 0;
			retorno = comm.escreverDados(strComando);
			retorno = comm.lerDados(strMensagemRecebida);

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e1;
			}
			retorno = false;
		}

		log(16, "enviarComando [" + ((retorno) ? "0" : "-1") + "]");
		return ((retorno) ? 0 : -1);
	}

	public int enviarBitMapNonus(String nomeArquivo) throws PrintComunicationException {

		log(1, "enviarBitMapNonus");

		boolean retorno = true;

		try {
			comm.produto = 0;
			preDispatch(dispatchEnvio);
			comm.escreverQrCode(nomeArquivo);
			posDispatch(dispatchEnvio);

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e1;
			}
			retorno = false;
		}
		log(16, "enviarComando [" + ((retorno) ? "0" : "-1") + "]");
		return ((retorno) ? 0 : -1);
	}

	public int retornarStatusConexao() {
		return ((comm.isConnected()) ? 0 : -1);
	}

	public int retornarParametros(String strChaveComunicacao, String[] AValorChaveComunicacao) throws PrintComunicationException {
		try {

			if (!strChaveComunicacao.trim().startsWith("@")) {
				throw new PrintComunicationException("Parametro inválido, deve iniciar por @.");
			}

			String[] strPartes = strChaveComunicacao.split("[@; ]+");

			int ponteiroValores = 0;
			for (int i = 1; i < strPartes.length; i++) {
				String strAux = strPartes[i];
				if (strAux.trim().equals("")) {
					continue;
				}

				if ((strAux.indexOf("(") == -1) || (strAux.indexOf(")") == -1)) {
					throw new PrintComunicationException(
							"Parametro incorreto. Não foi identificado o '(' e o ')' que delimitam o identificador de configuração @FRAMEWORK");
				}

				if (strAux.startsWith("FRAMEWORK")) {
					String[] chaveValor = strPartes[i].substring(strPartes[i].indexOf("(") + 1).split("[(),]+");
					for (int j = 0; j < chaveValor.length; j++) {
						if (chaveValor[j].trim().equals("")) {
							continue;
						}
						String strvalor = mpConstFramework.get(chaveValor[j]);
						if (strvalor == null) {
							throw new PrintComunicationException(
									"Parametro incorreto. Não foi possível encontrar a chave '" + chaveValor[j] + "' no identificador de configuração @FRAMEWORK");
						}
						AValorChaveComunicacao[ponteiroValores] = strvalor;
						ponteiroValores++;
					}

				} else if (strAux.startsWith("SOCKET") || strAux.startsWith("BLUETOOTH")) {

					String[] chaveValor = strPartes[i].substring(strPartes[i].indexOf("(") + 1).split("[(),]+");
					for (int j = 0; j < chaveValor.length; j++) {
						if (chaveValor[j].trim().equals("")) {
							continue;
						}
						String strvalor = comm.getParameter(chaveValor[j]);
						if (strvalor == null) {
							throw new PrintComunicationException(
									"Parametro incorreto. Não foi possível encontrar a chave '" + chaveValor[j] + "' no identificador de configuração @FRAMEWORK");
						}
						AValorChaveComunicacao[ponteiroValores] = strvalor;
						ponteiroValores++;
					}

				} else {
					throw new PrintComunicationException("Configuração incorreta ou inexistente. [" + strAux + "].");
				}
			}

			return 0;

		} catch (PrintComunicationException e1) {

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
				throw e1;

			return -1;
		}
	}

	public String retornarParametroFramework(String AId) {
		String strRetorno = null;

		if (AId != null && mpConstFramework.containsKey(AId)) {
			strRetorno = mpConstFramework.get(AId);
		}
		return strRetorno;
	}

	public String retornarParametroComunicacao(final String AId) {
		if (AId == null)
			return null;

		String strRetorno = null;
		try {

			strRetorno = comm.getParameter(AId);

		} catch (PrintComunicationException e) {

			strRetorno = null;
		}

		return strRetorno;
	}

	private void definirValorComunicacao(Map<String, String> comunicacao, String strChaveComunicacao) throws PrintComunicationException {

		String[] strPartes = strChaveComunicacao.split("@|\\(|\\)|;");

		if (strPartes.length < 3 || strPartes[1].trim().equals("")) {
			throw new PrintComunicationException("Não foi encontrado parâmetros para o identificador de Comunicação.");
		}

		for (int i = 2; i < strPartes.length; i++) {

			if (strPartes[i].trim().equals("")) {
				throw new PrintComunicationException("Parâmetro de inicialização incorreto! Cheque o parâmetro " + (i - 1) + " do identificador de Comunicação.");
			}

			String[] strParametroValor = strPartes[i].split("=");

			if (strParametroValor.length != 2) {
				throw new PrintComunicationException("Parâmetro de inicialização incorreto! Cheque o parâmetro " + (i - 1) + " do identificador de Comunicação.");
			}

			comunicacao.put(strParametroValor[0].toUpperCase().trim(), strParametroValor[1]);
		}

		if (!comunicacao.containsKey("NOME")) {
			comunicacao.put("NOME", "##" + String.valueOf(numInstances));
		}

		comunicacao.put("TIPO", strPartes[1].toUpperCase());

	}

	private void definirValorFramework(String strChaveComunicacao) throws PrintComunicationException {

		String[] strPartes = strChaveComunicacao.split("@FRAMEWORK|\\(|\\)|;");

		if (strPartes.length < 3) {
			throw new PrintComunicationException("Não foi encontrado parâmetros para o identificador @FRAMEWORK. Pelo menos um deve ser configurado.");
		}

		for (int i = 2; i < strPartes.length; i++) {

			if (strPartes[i].trim().equals("")) {
				throw new PrintComunicationException("Parâmetro de inicialização incorreto! Cheque o parâmetro " + (--i) + " do identificado @FRAMEWORK.");
			}

			int posicao = strPartes[i].indexOf('=');
			if (posicao <= 0) {
				throw new PrintComunicationException("Parâmetro de inicialização incorreto! Cheque o parâmetro " + (--i) + " do identificado @FRAMEWORK.");
			}
			String chave = strPartes[i].substring(0, posicao);
			String valor = strPartes[i].substring(posicao + 1);

			if (!mpConstFramework.containsKey(chave.toUpperCase().trim())) {
				throw new PrintComunicationException("Parâmetro do identificado @FRAMEWORK inesistente! Parametro[" + chave + "=" + valor + "]");
			}

			mpConstFramework.put(chave.toUpperCase().trim(), valor);

			if (chave.equalsIgnoreCase("LOGMEMORIA")) {
				int capacidade = Integer.parseInt(valor);

				if (capacidade > 0) {
					logMemoria.iniciaLog(capacidade);
				} else if (capacidade == 0) {
					logMemoria.fechaLog();
				}
			} else if (chave.equalsIgnoreCase("TIMEOUTWS")) {

				timeOutWS = Integer.valueOf(valor);
			}
		}
	}

	private void preDispatch(int tipoDispatch) throws PrintComunicationException {

		if (tipoDispatch == dispatchEnvio) {

			String strTratavel = mpConstFramework.get("FECHARCOMUNICACAO").trim();

			if (strTratavel != null && strTratavel.equalsIgnoreCase("TRUE")) {

				comm.iniciar();
			}
		}
	}

	private void posDispatch(int tipoDispatch) throws PrintComunicationException {

		Iterator<String> iterator = mpConstFramework.keySet().iterator();

		if (tipoDispatch == dispatchResposta) {
			while (iterator.hasNext()) {

				String chave = iterator.next();

				if (chave.equals("FECHARCOMUNICACAO") && mpConstFramework.get(chave.trim()).equalsIgnoreCase("TRUE") && comm.produto == 0) {

					if ((String.valueOf(nomeImpressora_Nfce)).equals("DARUMA")) {
						char[] valorstrMensagemRecebida = new char[1];
						char[] strMensagemRecebida = { '1', '1', '1', '1', '1', '1', '1', '1' };

						// consulta o status até o bit menos significativo da resposta ficar em zero
						while (strMensagemRecebida[7] == '1') {
							enviarReceberComandoInterno("\u0005", valorstrMensagemRecebida);
							strMensagemRecebida = String.format("%08d", Integer.valueOf(Integer.toBinaryString(valorstrMensagemRecebida[0]))).toCharArray();
						}

						comm.fechar();

					} else {
						comm.fechar();
					}
				}
			}
		} else {
			if (tipoDispatch == dispatchParametro) {

				while (iterator.hasNext()) {
					String chave = iterator.next();

					if (chave.equals("APLICACONFIGURACAO") && blFlagAplicaComunicacao && mpConstFramework.get(chave.trim()).equalsIgnoreCase("TRUE")) {
						try {
							comm.fechar();
							comm.iniciar();
							blFlagAplicaComunicacao = false;

						} catch (PrintComunicationException e) {

							throw new PrintComunicationException("Não pode executar a Aplicação das configurações de Comunicação. [CAUSE :" + e.getMessage() + "]");
						}
					}
				}
			}
		}
	}

	public int resetarLog() {
		return logMemoria.resetarLog();
	}

	public int mostrarLog(String[] buffer) {
		return logMemoria.mostrarLog(buffer);
	}

}
