package br.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;

import droidpersistence.dao.DroidDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewMG {
	//constantes do validador da recursos
	public static final String REC_PMENSAL = "pmensal";
	public static final String REC_PREMIUM = "gourmetpremium";
	public static final String REC_IMPRESSORA = "gourmetimpressao";
	public static final String REC_RELATORIO = "grelatorios";
	public static final String REC_ANUALPREMIUM = "panual";
	public static final String REC_VITALICIOPREMIUM = "pvitalicio";
	public static final String REC_PREMIUMPROMO = "premiumpromo";
	public static final String REC_DELIVERY = "gourmetdelivery";
	public static final String REC_HISTPED = "gourmetdelivery";
	public static final String REC_EMAIL = "gourmetemail";
	
	/* Verifica a conexão */
	public static boolean verificaConexao(Context context) {
		
		ConnectivityManager connec =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if ((connec.getActiveNetworkInfo() != null && 
			 connec.getActiveNetworkInfo().isAvailable() && 
		     connec.getActiveNetworkInfo().isConnected())){
			
			return true;
			
		}else{
			
			return false;
			
		}
	}
	
	/* Retorna o tamanho de polegadas da tela do APK */
	public static Integer pegaPolegadasDisp(WindowManager manager){
		
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		float widthInch = metrics.widthPixels / metrics.density;
		float heightInch = metrics.heightPixels / metrics.density;
		float screenSize = Math.min(widthInch, heightInch);
		
		if(screenSize > 720){
			
			return 10;
			
		}else if(screenSize > 600){
			
			return 7;
			
		}else{
			
			return 5;
			
		}
		
	}

	/* CheckBox Checked To Long  */
	public static Long checkBoxIsCheckedLong(CheckBox checkBox){
		
		if (checkBox.isChecked()) {
			
			return 21L;
			
		} else {
			
			return 20L;
			
		}
		
	}
	
	/* CheckBox Checked To Boolean  */
	public static Boolean checkBoxIsCheckedBool(CheckBox checkBox){
		
		if (checkBox.isChecked()) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/* Long To CheckBox Checked  */
	public static Boolean setCheckBoxLong(Long bool){
		
		if (bool == 21 || bool == 11) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/* Retorna o primeiro codigo do usuario */
	public static Long getFirstUsu(UsuarioDao usuarioDao){
		
		List existe = usuarioDao.getAll();
		Long codusu = null;
		if(!existe.isEmpty()) {
			
			Usuario usuario = usuarioDao.getAll().get(0);
			codusu = usuario.getCodusu();
			
		}
		return codusu;
		
	}
	
	/* Transforma String em BigDecimal */
	public static BigDecimal stringParaBigDecimal(String value){
		
		if(value.equals("")){
			
			return BigDecimal.ZERO;
			
		}else{
			
			Double valueDouble = Double.valueOf(value);
			BigDecimal valueBigDecimal = BigDecimal.valueOf(valueDouble);
			return valueBigDecimal.setScale(2, RoundingMode.HALF_UP);
			
		}	
		
	}
	
	/* Transforma BigDecimal em String */
	public static String bigDecimalParaString(BigDecimal value){
		
		if(value.toString().equals("0")){
			
			return "";
			
		}else{
			
			return value.setScale(2, RoundingMode.DOWN).toString();
			
		}
		
	}
	
	/* Transforma BigDecimal em String TextMoney*/
	public static String bigDecimalParaStringTextMoney(BigDecimal value){
		
		if(value.toString().equals("0")){
			
			return "0,00";
			
		}else{
			
			return value.setScale(2, RoundingMode.DOWN).toString().replace(".", ",");
			
		}
		
	}
	
	/* Transforma Double em String TextMoney*/
	public static String doubleParaStringTextMoney(Context c, Double value){
		
	
		BigDecimal bigValue = new BigDecimal(value);
		
		if(bigValue.toString().equals("0")){
			
			return c.getString(R.string.moeda) + " 0,00";
			
		}else{
			
			return c.getString(R.string.moeda) + " " + bigValue.setScale(2, RoundingMode.HALF_EVEN).toString().replace(".", ",");
			
		}
		
	}
	
	/* Método para retornar uma Porcentagem de textMoney*/
	public static String calculaPorcentagemTextMoney(Double parte, Double todo){
		
		if(parte > 0 && todo > 0){
		
			double total = parte / todo * 100;
			return new BigDecimal(total).setScale(2, RoundingMode.HALF_EVEN).toString() + "%";
			
		}else{
			
			return "0.00" + "%";
			
		}
		
	}
	
	/* Transforma Double em String TextMoney*/
	public static String doubleParaStringText(Double value){
		
		BigDecimal bigValue = new BigDecimal(value);
		
		if(bigValue.toString().equals("0")){
			
			return " 0,00";
			
		}else{
			
			return bigValue.setScale(2, RoundingMode.HALF_EVEN).toString().replace(".", ",");
			
		}
		
	}
	
	/* Transforma textView em Double*/
	public static Double removeTextMoney(TextView textView){
		
		String value = textView.getText().toString();
		Double valueDouble = (double) 0;
		
		if(!value.equals("")){
			
			if(Locale.getDefault().getLanguage().equals("pt")){
				
				value = value.replaceAll("[R$]", "");
				value = value.replaceAll("[.]", "");
				value = value.replaceAll("[,]", ".");
				value = value.replaceAll("[(]", "");
				value = value.replaceAll("[)]", "");
				valueDouble = Double.valueOf(value);
				
			} else if(Locale.getDefault().getLanguage().equals("en")){
				
				value = value.replaceAll("[$]", "");
				value = value.replaceAll("[,]", "");
				value = value.replaceAll("[(]", "");
				value = value.replaceAll("[)]", "");
				valueDouble = Double.valueOf(value);
			
			} else {
				
				value = value.replaceAll("[$]", "");
				value = value.replaceAll("[.]", "");
				value = value.replaceAll("[,]", ".");
				value = value.replaceAll("[(]", "");
				value = value.replaceAll("[)]", "");
				valueDouble = Double.valueOf(value);
				
			}
		}		
		return valueDouble;
	}
	
	/* Transforma BigDecimal String em String Mascarada */
	public static String bigDecimalParaStringMaskMoney(BigDecimal value){
		
		BigDecimal bigDecimal = stringParaBigDecimal("100");
		BigDecimal answer = value.multiply(bigDecimal);
		return answer.setScale(2, BigDecimal.ROUND_DOWN).toString();
		
	}
	
	/* Transforma Double em String Mascarada */
	public static String doubleParaStringMaskMoney(Double value){

		BigDecimal doubleDecimal = new BigDecimal(value);
		BigDecimal bigDecimal = stringParaBigDecimal("100");
		BigDecimal answer = doubleDecimal.multiply(bigDecimal);
		return answer.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		
	}
	
	/** 
	 * Método que Verifica se posso inserir ou fecho o botao OK 
	 * 
	 * @param camp - EditText
	 * 
	 * @return Boolean
	 */
	public static Boolean getLenghtObrigatorio(EditText camp){
		
		if(Integer.valueOf(camp.getText().toString().length()).equals(0)){
					return false;
		}else{
				return true;
		}	
		
	}
	
	/** 
	 * Método que Verifica se posso inserir ou fecho o botao OK 
	 * 
	 * @param camp - AutoCompleteTextView
	 * @param pais - codigo do pais
	 * 
	 * @return Boolean
	 */
	public static Boolean getEstrangeiroObrigatorio(AutoCompleteTextView camp, Long pais){
		
		if(pais == 0){
					return false;
		}else{
				return true;
		}	
		
	}
	
	/**
	 * Converte a data no formato dd/MM/yyyy em Date
	 *
	 * @param data - Data a ser convertida
	 * @return Date - Data convertida
	 */
	public static Date converteData(String data) throws ParseException {
		
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateFormat.setLenient(false);
		return dateFormat.parse(data);
		
	}
	
	public static String dataHoraImp(Context context, Date data){
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat shf = new SimpleDateFormat("HH:mm:ss");
		String dataform = sdf.format(data);
		String horaform = shf.format(data);
		return context.getString(R.string.data) + " " + dataform + "   " + context.getString(R.string.horapp) + " " + horaform;
		
	}
	
	public static String dataHoraTraco(Date data){
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String dataform = sdf.format(data);
		
		return dataform;
		
	}
	
	/** 
	 * Método que Verifica se existe ou não no banco fazendo um count 
	 * 
	 * @param String para inserir no count, String da tabela, String do campo,
	 * 				String valor do campo , String Status do registro, Long Status para checar no AND
	 * 				nao precisa ter AND no choiceCODUSU, para nao checar.
	 * 
	 * @return Boolean - true se não existir
	 */
	public static Boolean getVerificaExiste(Context context, DroidDao droidDao, String table, String queryField, String chosenField, String choiceField, String choiceCODUSU, Long codCODUSU){
		
		String query = "SELECT COUNT(_ID) FROM " + table + " WHERE " + queryField + " = '" + String.valueOf(chosenField).replace("'", "''") + "' AND " + choiceField + " != 22" + 
				" AND " + choiceField + " != 12" + " AND " + choiceCODUSU + " != " + codCODUSU;
		Integer exiteBd = droidDao.executaQueryInt(query);
		if(exiteBd > 0){
			
			return false;
			
		} else {
			
			return true;
			
		}
		
	}
	
	/** 
	 * Método que Verifica se existe ou não no banco fazendo um count 
	 * 
	 * @param String para inserir no count, String da tabela, String do campo,
	 * 				String valor do campo , String Status do registro
	 * 
	 * @return Boolean - true se não existir
	 */
	public static Boolean getVerificaExiste(Context context, DroidDao droidDao, String table, String queryField, String chosenField, String choiceField){
		
		String query = "SELECT COUNT(_ID) FROM " + table + " WHERE " + queryField + " = '" + String.valueOf(chosenField).replace("'", "''") + "' AND " + choiceField + " != 22" + 
				" AND " + choiceField + " != 12";
		Integer exiteBd = droidDao.executaQueryInt(query);
		if(exiteBd > 0){
			
			return false;
			
		} else {
			
			return true;
			
		}
		
	}
	
	/** 
	 * Método que Verifica se existe algum relaciomento no banco
	 * 
	 * @param String tabela, String campo, String status, Long chosen - codigo
	 * 
	 * @return Boolean
	 */
	public static Boolean getVerificaUso(Context context, DroidDao droidDao, String table, String queryField, Long codQuery, String choiceField) {
		
		String query = "SELECT COUNT(_ID) FROM " + table + " WHERE " + queryField + " = " + codQuery + " AND " + choiceField + " != 12" +
					   " AND " + choiceField + " != 22";
		Integer existeBd = droidDao.executaQueryInt(query);
		if(existeBd == 0) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/** 
	 * Método que Verifica se existe algum relaciomento no banco
	 * 
	 * @param String tabela, String campo do primeiro, codigo do primeiro, String campo do segundo, codigo do segundo
	 * 
	 * @return Boolean
	 */
	public static Boolean getVerificaUso(Context context, DroidDao droidDao, String table, String queryField1, Long codQuery1, String queryField2, Long codQuery2, String choiceField) {
		
		String query = "SELECT COUNT(_ID) FROM " + table + " WHERE " + queryField1 + " = " + codQuery1 + " AND " + queryField2 + " = " + codQuery2 +
					   " AND " + choiceField + " != 12" + " AND " + choiceField + " != 22";
		Integer existeBd = droidDao.executaQueryInt(query);
		if(existeBd == 0) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/** 
	 * Método que Formata a data no formato BR 
	 * 
	 * @param String Data
	 * 
	 * @return String DataFormt
	 */
	public static String dataParaFormatoBr(String data){
		
		String[] dataSplit = data.split(" ");
		String dataSl = dataSplit[0];
		String[] dataDia = dataSl.split("-");
		String dataFormt = dataDia[2] + "/" + dataDia[1] + "/" + dataDia[0];
		return dataFormt;
		
	}
	
	/** 
	 * Método que Formata a data de mes/dia/ano para dia/mes/ano 
	 * 
	 * @param String Data
	 * 
	 * @return String DataFormt
	 */
	public static String dataMesDiaToDiaMes(String data){
		
		String[] dataSplit = data.split("/");
		String dataFormt = dataSplit[1] + "/" + dataSplit[0] + "/" + dataSplit[2];
		return dataFormt;
		
	}
	
	/** 
	 * Método que Formata a data e hora 
	 * 
	 * @param String Data
	 * 
	 * @return String DataFormt
	 */
	public static String pegaHoraData(Date date){
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String dataFormt = sdf.format(date).toString();
		return dataFormt;
		
	}
	
	/** 
	 * Método que Formata a data e hora
	 * 
	 * @param String Data
	 * 
	 * @return String DataFormt
	 */
	public static String pegaHoraDataFormatada(Date date){
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm");
		String dataFormt = sdf.format(date).toString();
		return dataFormt;
		
	}
	
	/** 
	 * Método que Formata quebra a String em duas e pega a segunda parte
	 * @param String Data
	 * @return String DataFormt
	 */
	public static String pegaHoraDataString(String date){
		
		String[] dataSplit = date.split(" ");
		return dataSplit[1];
		
	}

	public static String valorToTvBr(Context c, BigDecimal valor) {
		if(c.getString(R.string.moeda).equals("R$")){
			return c.getString(R.string.moeda) + " " + valor.setScale(2, BigDecimal.ROUND_HALF_UP).toString().replace(".", ",");
		}else{
			return c.getString(R.string.moeda) + " " + valor.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
	}
	
	public static BigDecimal tvMoneyToBigDec(Context c, String value) {
		
		BigDecimal bigValue;
		
		if(value.equals("")){
			
			return BigDecimal.ZERO;
			
		}else{
			
			if(c.getString(R.string.moeda).equals("R$")){
				
				value = value.replace(",", ".").replace("R", "").replace("$", "").replace(" ", "");
				bigValue = BigDecimal.valueOf(Double.valueOf(value));
				return bigValue;
				
			}else{
				
				value = value.replace("$", "");
				bigValue = BigDecimal.valueOf(Double.valueOf(value));
				return bigValue;
				
			}
			
		}	
		
	}
	
	/**
	 * Método que retorna o Status do caixa
	 * 
	 * 
	 * @param droidDao
	 * 
	 * @return boolean
	 */
	public static boolean statusCaixa(DroidDao droidDao) {
		String query19 = "SELECT MAX(CODMOVCAIXA) FROM CAIXA WHERE TIPOMOVCAIXA = 41";
		Integer existeBd19 = droidDao.executaQueryInt(query19);
		String query = "SELECT MAX(CODMOVCAIXA) FROM CAIXA WHERE TIPOMOVCAIXA = 40";
		Integer existeBd = droidDao.executaQueryInt(query);
		
		if (existeBd19 >= existeBd) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/** 
	 * Retorna o ANDROID_ID do aparelho, usado como IMEI
	 * 
	 * @return String ANDROID_ID
	 */
	public static String getImei(Context c){
		
		return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		
	}

	/* Retorno a chave do RSA */
	public static String getChavePublica() {
		
		return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
	}

	
}
