/*
 * Builds and migrates the app's local SQLite schema by handing each lifecycle event to the static
 * onCreate or onUpgrade of every table class, in one fixed order. SQLiteOpenHelper picks between
 * the two by comparing the version given here with the one stored in the database file. onOpen
 * then switches on foreign-key enforcement for writable connections. Any exception from a table
 * step is rethrown unchecked, so it reaches the code that asked for the database.
 */
package br.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.ConfiguracaoTD;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.IngreprodTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.database.td.ObsproTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.database.td.UsuarioTD;

public class OpenHelper extends SQLiteOpenHelper {
	
	/**
	 * Name, factory and version pass straight through; raising version is what makes the framework
	 * call onUpgrade on the next open.
	 */
	public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		
		super(context, name, factory, version);
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db){
		
		super.onOpen(db);
		if (!db.isReadOnly()) {
			db.execSQL("PRAGMA foreign_keys=ON;");
			db.execSQL("PRAGMA encoding = \"UTF-8\";");
			
		}
		
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// Every table class runs its own static onCreate against the same database, one after
		// another in this order.
		try {
			new MesasTD();
			MesasTD.onCreate(database);
			
			new CaixaTD();
			CaixaTD.onCreate(database);
			
			new ClienteTD();
			ClienteTD.onCreate(database);
			
			new GrupoIngreTD();
			GrupoIngreTD.onCreate(database);
			
			new GrupoObsTD();
			GrupoObsTD.onCreate(database);
			
			new GrupoProdTD();
			GrupoProdTD.onCreate(database);
			
			new ImpressoraTD();
			ImpressoraTD.onCreate(database);
			
			new IngredientesTD();
			IngredientesTD.onCreate(database);
			
			new IngreitpedTD();
			IngreitpedTD.onCreate(database);
			
			new IngreprodTD();
			IngreprodTD.onCreate(database);
			
			new ItensPedidoTD();
			ItensPedidoTD.onCreate(database);
			
			new ObservacaoTD();
			ObservacaoTD.onCreate(database);
			
			new ObsproTD();
			ObsproTD.onCreate(database);
			
			new PedidoTD();
			PedidoTD.onCreate(database);
			
			new ProdutoTD();
			ProdutoTD.onCreate(database);
			
			new UsuarioTD();
			UsuarioTD.onCreate(database);
			
			new ObsItPedTD();
			ObsItPedTD.onCreate(database);
			
			new ConfiguracaoTD();
			ConfiguracaoTD.onCreate(database);
			
			new PagCaixaTD();
			PagCaixaTD.onCreate(database);
			
		} catch (Exception e) {
			
			// Wraps any failure from a table step, checked ones included, so the exception leaves
			// onCreate unchecked instead of being lost.
			throw new RuntimeException(e);
			
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		
		// Every table class gets the same old and new version numbers and decides for itself what
		// to change. For example, an upgrade from 3 to 4 calls each one with (3, 4), even tables
		// whose schema did not change.
		try {
			new MesasTD();
			MesasTD.onUpgrade(database, oldVersion, newVersion);
			
			new CaixaTD();
			CaixaTD.onUpgrade(database, oldVersion, newVersion);
			
			new ClienteTD();
			ClienteTD.onUpgrade(database, oldVersion, newVersion);
			
			new GrupoIngreTD();
			GrupoIngreTD.onUpgrade(database, oldVersion, newVersion);
			
			new GrupoObsTD();
			GrupoObsTD.onUpgrade(database, oldVersion, newVersion);
			
			new GrupoProdTD();
			GrupoProdTD.onUpgrade(database, oldVersion, newVersion);
			
			new ImpressoraTD();
			ImpressoraTD.onUpgrade(database, oldVersion, newVersion);
			
			new IngredientesTD();
			IngredientesTD.onUpgrade(database, oldVersion, newVersion);
			
			new IngreitpedTD();
			IngreitpedTD.onUpgrade(database, oldVersion, newVersion);
			
			new IngreprodTD();
			IngreprodTD.onUpgrade(database, oldVersion, newVersion);
			
			new ItensPedidoTD();
			ItensPedidoTD.onUpgrade(database, oldVersion, newVersion);
			
			new ObservacaoTD();
			ObservacaoTD.onUpgrade(database, oldVersion, newVersion);
			
			new ObsproTD();
			ObsproTD.onUpgrade(database, oldVersion, newVersion);
			
			new PedidoTD();
			PedidoTD.onUpgrade(database, oldVersion, newVersion);
			
			new ProdutoTD();
			ProdutoTD.onUpgrade(database, oldVersion, newVersion);
			
			new UsuarioTD();
			UsuarioTD.onUpgrade(database, oldVersion, newVersion);
			
			new ObsItPedTD();
			ObsItPedTD.onUpgrade(database, oldVersion, newVersion);
			
			new ConfiguracaoTD();
			ConfiguracaoTD.onUpgrade(database, oldVersion, newVersion);
			
			new PagCaixaTD();
			PagCaixaTD.onUpgrade(database, oldVersion, newVersion);
		}
		catch(Exception e){
			// A failure in any table's step stops the remaining ones and is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
	
}
