/*
 * Lets the user choose a printer address and returns it as the activity result. onCreate lists the
 * bonded Bluetooth devices and wires a field for a network address. Both paths end in devolve,
 * which sets RESULT_OK with the address and finishes.
 */
package br.com.brasalio.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import br.com.brasalio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista os aparelhos Bluetooth pareados ou recebe um endereco de rede (host ou host:porta) e
 * devolve o escolhido em EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        setTitle(R.string.selecionar_impressora);
        // Set first so that leaving without a choice, for example with back, reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        // Both lists are filled in step, so a row's position in nomes is the index of its address
        // in enderecos.
        List<String> nomes = new ArrayList<>();
        List<String> enderecos = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the list stays empty, and only the network field can return an
        // address.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                nomes.add(device.getName() + "\n" + device.getAddress());
                enderecos.add(device.getAddress());
            }
        }
        ListView lvDispositivos = findViewById(R.id.lvDispositivos);
        lvDispositivos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomes));
        lvDispositivos.setOnItemClickListener((parent, view, position, id) -> devolve(enderecos.get(position)));

        EditText etEnderecoRede = findViewById(R.id.etEnderecoRede);
        Button btConectarRede = findViewById(R.id.btConectarRede);
        btConectarRede.setOnClickListener(v -> {
            // Input "  host:9100 " returns "host:9100"; blank input returns nothing and keeps the
            // screen open.
            String endereco = etEnderecoRede.getText().toString().trim();
            if (!endereco.isEmpty()) {
                devolve(endereco);
            }
        });
    }

    private void devolve(String endereco) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, endereco);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
