/*
 * Holds SQLite statements as static string arrays, each listed in the order it should run, to seed
 * a table-service ordering database and to re-create its default customer. Within the seed list,
 * every group row comes before the product, ingredient or observation rows that carry its code.
 * Link rows come after both ends they reference. The trigger and the view come after the tables
 * they refer to.
 */
package br.util;

/**
 * Only static arrays live here, and the class is abstract, so it serves as a constant holder and
 * is never instantiated itself.
 */
public abstract class Scripts
{

	public static String[] INICIAL = new String [] {
		"CREATE TRIGGER if not exists  deletaadd BEFORE DELETE ON ITENSPEDIDO\n" +
        "BEGIN    DELETE FROM OBSITPED          WHERE obsitped.codItped = old.coditped;    DELETE FROM INGREITPED          WHERE INGREITPED.codingreit = old.coditped;END;",
		"INSERT INTO CLIENTE (cidadecli,codcli,compcli,emailcli,endcli,_ID,nomecli,telefonecli) VALUES ('',1,'','','Rua',1,'Consumidor Final','');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (1, 'Mesa 1', 1, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (2, 'Mesa 2', 2, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (3, 'Mesa 3', 3, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (4, 'Mesa 4', 4, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (5, 'Mesa 5', 5, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (6, 'Mesa 6', 6, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (7, 'Mesa 7', 7, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (8, 'Mesa 8', 8, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (9, 'Mesa 9', 9, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (10, 'Mesa 10', 10, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (11, 'Mesa 11', 11, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (12, 'Mesa 12', 12, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (13, 'Mesa 13', 13, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (14, 'Mesa 14', 14, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (15, 'Mesa 15', 15, 0,'true');",
		"INSERT INTO MESAS (codmesa, descmesa, ordemmesa, statusmesa, ativomesa) VALUES (16, 'Mesa 16', 16, 0,'true');",
		"INSERT INTO GRUPOPROD (codgrupo, descgrupo, _ID, statusgrupo) VALUES (1, 'Bebidas', 1, 1);",
		"INSERT INTO GRUPOPROD (codgrupo, descgrupo, _ID, statusgrupo) VALUES (2, 'Lanches', 2, 1);",
		"INSERT INTO GRUPOPROD (codgrupo, descgrupo, _ID, statusgrupo) VALUES (3, 'Porções', 3, 1);",
		"INSERT INTO GRUPOPROD (codgrupo, descgrupo, _ID, statusgrupo) VALUES (4, 'Sobremesa', 4, 1);",
		"INSERT INTO GRUPOPROD (codgrupo, descgrupo, _ID, statusgrupo) VALUES (5, 'Salgados', 5, 1);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (1, 1, 1, 'Água', 1, 0, 1.50, 1, 3.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (1, 1, 2, 'Refri Lata', 1, 1, 2.00, 2, 4.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (1, 1, 3, 'Refri 600ml', 1, 2, 2.50, 3, 5.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (1, 1, 4, 'Cerveja Lata', 1, 3, 2.50, 4, 4.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 5, 'X Bacon', 1, 0, 4.00, 5, 7.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 6, 'X Salada', 1, 1, 3.50, 6, 6.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 7, 'Pipoca', 0, 2, 1.50, 7, 3.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 8, 'Pipoca Doce', 0, 3, 2.00, 8, 3.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 9, 'Pastel Carne', 1, 4, 1.50, 9, 3.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 10, 'Pastel Queijo', 1, 5, 1.50, 10, 3.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (2, 1, 11, 'Pastel Pizza', 1, 6, 1.50, 11, 3.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (3, 1, 12, 'Batata Frita', 1, 0, 9.00, 12, 15.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (4, 1, 13, 'Sorv Palito', 0, 0, 0.80, 13, 1.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (4, 1, 14, 'Sorv Massa', 0, 1, 1.20, 14, 2.50, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (5, 1, 15, 'Coxinha', 1, 0, 1.50, 15, 3.00, 0.00);",
		"INSERT INTO PRODUTO (codgrupo, codimp, codprod, descrprod, imprimeprod, ordemprod, custoprod, _ID, precoprod, precopromoprod) VALUES (5, 1, 16, 'Esfirra', 1, 1, 1.50, 16, 4.00, 0.00);",
		"INSERT INTO GRUPOINGRE (codgringre, descgringre, _ID, statusgringre) VALUES (1, 'Lanches', 1, 1);",
		"INSERT INTO GRUPOINGRE (codgringre, descgringre, _ID, statusgringre) VALUES (2, 'Bebidas', 2, 1);",
		"INSERT INTO INGREDIENTES (codgringre, codingre, descingre, _ID, valoringre) VALUES (1, 1, 'Alface', 1, 1);",
		"INSERT INTO INGREDIENTES (codgringre, codingre, descingre, _ID, valoringre) VALUES (1, 2, 'Tomate', 2, 1);",
		"INSERT INTO INGREDIENTES (codgringre, codingre, descingre, _ID, valoringre) VALUES (2, 3, 'Gelo', 3, 0.5);",
		"INSERT INTO INGREDIENTES (codgringre, codingre, descingre, _ID, valoringre) VALUES (2, 4, 'Limão', 4, 0.5);",
		"INSERT INTO GRUPOOBS (codgrobs, descgrobs, _ID, statusobs) VALUES (1, 'Lanches', 1, 0);",
		"INSERT INTO OBSERVACAO (codgrobs, codobs, descobs, _ID) VALUES (1, 1, 'Bem Passado', 1);",
		"INSERT INTO OBSERVACAO (codgrobs, codobs, descobs, _ID) VALUES (1, 2, 'Ao Ponto', 2);",
		"INSERT INTO OBSERVACAO (codgrobs, codobs, descobs, _ID) VALUES (1, 3, 'Mau Passado', 3);",
		"INSERT INTO OBSERVACAO (codgrobs, codobs, descobs, _ID) VALUES (1, 4, 'Ao Meio', 4);",
		"INSERT INTO OBSERVACAO (codgrobs, codobs, descobs, _ID) VALUES (1, 5, 'P/ Viagem', 5);",
		"INSERT INTO OBSPROD (codgrobs, codobsprod, codpro, _ID) VALUES (1, 1, 5, 1);",
		"INSERT INTO OBSPROD (codgrobs, codobsprod, codpro, _ID) VALUES (1, 2, 6, 2);",
		"INSERT INTO OBSPROD (codgrobs, codobsprod, codpro, _ID) VALUES (1, 3, 9, 3);",
		"INSERT INTO OBSPROD (codgrobs, codobsprod, codpro, _ID) VALUES (1, 4, 10, 4);",
		"INSERT INTO OBSPROD (codgrobs, codobsprod, codpro, _ID) VALUES (1, 5, 11, 5);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (1, 1, 5, 1);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (1, 2, 6, 2);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (1, 3, 9, 3);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (1, 4, 10, 4);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (1, 5, 11, 5);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (2, 6, 1, 6);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (2, 7, 2, 7);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (2, 8, 3, 8);",
		"INSERT INTO INGREPROD (codgringre, codingreprod, codpro, _ID) VALUES (2, 9, 4, 9);",
		  "CREATE VIEW IF NOT EXISTS \"mesaaberta\" AS select count(_ID) as nmesas from mesas where statusmesa = 1;"
	};

	/**
	 * Contains no statements. Iterating over it does zero passes, so nothing executes until
	 * entries are appended here in the order they must run.
	 */
	public static String[] ATUALIZACAO= new String [] {
	  };

	  /**
	   * A one-element array with the same default-customer INSERT that INICIAL issues second:
	   * codcli 1, _ID 1, 'Consumidor Final'. It lets that row be written on its own without
	   * replaying the whole seed. It targets the same codcli and _ID values, so running it when
	   * the row already exists depends on the CLIENTE keys, the same as the seed inserts.
	   */
	  public static String[] INSERTCLIENTE = new String [] {
	          "INSERT INTO CLIENTE (cidadecli,codcli,compcli,emailcli,endcli,_ID,nomecli,telefonecli) VALUES ('',1,'','','Rua',1,'Consumidor Final','');"
	  };

   
}
