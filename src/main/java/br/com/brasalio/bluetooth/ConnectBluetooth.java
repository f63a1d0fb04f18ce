/*
 * Connects to a printer over Bluetooth RFCOMM or TCP, or by accepting an incoming socket through a
 * PrinterServer, and then runs initPrinter on the resulting streams. initPrinter wraps the streams
 * in a ProtocolAdapter. In protocol mode it opens separate channels for the printer, an encrypted
 * magnetic reader, RFID and a smart card, and forwards head, paper and battery events to the view.
 * Otherwise it drives the printer over the raw streams. Connection attempts run on background
 * threads behind a progress dialog, and most failures, like a later loss of the printer link, fall
 * back to waitForConnection. The close methods share mNetSocket, mBtSocket and mPrinterServer under
 * a lock, clearing each field before closing it.
 */
package br.com.brasalio.bluetooth;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import br.com.brasalio.R;
import br.util.ImpressoraBluetooth;

import com.datecs.api.emsr.EMSR;
import com.datecs.api.printer.Printer;
import com.datecs.api.printer.ProtocolAdapter;
import com.datecs.api.rfid.RC663;
import com.datecs.api.universalreader.UniversalReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;

public class ConnectBluetooth implements IConnectBluetooth {

    /**
     * Request code used both to start DeviceListActivity and to finish it when a socket reaches
     * the server, so the two calls must use the same value.
     */
    public static final int REQUEST_GET_DEVICE = 0;

    /**
     * Created by waitForConnection on each call and cleared and closed by closeServer.
     */
    private PrinterServer mPrinterServer;
    private EMSR mEMSR;
    private RC663 mRC663;
    /**
     * The RFCOMM socket of the last establishBluetoothConnection, stored before it connects;
     * closeBluetooth closes it when the connect or init fails or the next connection starts.
     */
    private BluetoothSocket mBtSocket;
    /**
     * Last TCP socket, either accepted by the server or opened by establishNetworkConnection;
     * closeNetwork shuts it down.
     */
    private Socket mNetSocket;
    /**
     * Used when the address has no ":port" part or that part does not parse as an integer.
     */
    private static final int DEFAULT_NETWORK_PORT = 9100;
    private final ViewBluetooth viewBluetooth;


    public ConnectBluetooth(ViewBluetooth viewBluetooth) {
        this.viewBluetooth = viewBluetooth;
    }

    /**
     * The printer is stored in ImpressoraBluetooth.mPrinter rather than returned. An IOException
     * from the protocol or printer setup reaches the caller, while failures on the magnetic and
     * RFID channels are absorbed so the printer still gets registered.
     */
    @Override
    public void initPrinter(InputStream iS, OutputStream oS) throws IOException {
        Printer printer;

        // Enable debug information from printer and emsr drivers.
        Printer.setDebug(true);
        EMSR.setDebug(true);

        ProtocolAdapter protocolAdapter = new ProtocolAdapter(iS, oS);
        // Protocol mode splits the single stream into numbered channels; without it the printer
        // takes the raw streams and no other device is set up.
        if (protocolAdapter.isProtocolEnabled()) {

            //Catch printer internal events (out of paper, overheat, battery etc..)
            protocolAdapter.setPrinterListener(new ProtocolAdapter.PrinterListener() {
                @Override
                public void onThermalHeadStateChanged(boolean overheated) {
                    // Each event sends a status text when the condition starts and null when it
                    // ends. For example, if paper is refilled while the head is still overheated,
                    // null is sent and the view shows no status.
                    if (overheated) {
                        viewBluetooth.statusBluetooth("OVERHEATED");
                    } else {
                        viewBluetooth.statusBluetooth(null);
                    }
                }

                @Override
                public void onPaperStateChanged(boolean nopaper) {
                    if (nopaper) {
                        viewBluetooth.statusBluetooth("PAPER OUT");
                    } else {
                        viewBluetooth.statusBluetooth(null);
                    }
                }

                @Override
                public void onBatteryStateChanged(boolean lowBattery) {
                    if (lowBattery) {
                        viewBluetooth.statusBluetooth("LOW BATTERY");
                    } else {
                        viewBluetooth.statusBluetooth(null);
                    }
                }
            });

            // Initialize printer
            ProtocolAdapter.Channel channel = protocolAdapter.getChannel(1);
            printer = new Printer(channel.getInputStream(), channel.getOutputStream());

            // Initialize printer magnetic head device.
            ProtocolAdapter.Channel emsrChannel = protocolAdapter.getChannel(15);
            // Closing first, and ignoring a failure there, lets open() start from a known state
            // even if an earlier session left the channel open.
            try {
                emsrChannel.close();
            } catch (IOException ignored) {
            }
            try {
                emsrChannel.open();
                mEMSR = new EMSR(emsrChannel.getInputStream(), emsrChannel.getOutputStream());

                // Check key is loaded. If not load encryption key.
                EMSR.EMSRKeyInformation info = mEMSR.getKeyInformation(1);
                // A key is loaded only when the reader reports no tampering and key version 0, yet
                // the encryption type is set and the reader enabled in every case.
                if (!info.tampered && info.version == 0) {
                    byte[] keys = CryptographyHelper.createKeyExchangeBlock(0xFF,
                            1, 1, CryptographyHelper.AES_DATA_KEY_BYTES, null);
                    mEMSR.loadKey(keys);
                }
                mEMSR.setEncryptionType(2);
                mEMSR.enable();
            } catch (IOException e) {
                // Any failure here leaves mEMSR null and the rest of the printer setup continues.
                if (mEMSR != null) {
                    mEMSR.close();
                    mEMSR = null;
                }
            }

            // Initialize printer RFID device.
            ProtocolAdapter.Channel rfidChannel = protocolAdapter.getChannel(13);
            // Unlike the magnetic channel, a failure in close() here skips open() and goes
            // straight to the catch.
            try {
                rfidChannel.close();
                rfidChannel.open();
                mRC663 = new RC663(rfidChannel.getInputStream(), rfidChannel.getOutputStream());
            } catch (IOException e) {
                if (mRC663 != null) {
                    mRC663.close();
                    mRC663 = null;
                }
            }

            // Initialize printer Smart Card device.
            ProtocolAdapter.Channel scardChannel = protocolAdapter.getChannel(16);
            UniversalReader scard = new UniversalReader(scardChannel.getInputStream(), scardChannel.getOutputStream());
        } else {
            // No extra devices are available in this mode, so mEMSR and mRC663 keep whatever
            // values they had.
            printer = new Printer(protocolAdapter.getRawInputStream(), protocolAdapter.getRawOutputStream());
        }

        // Set printer connection lost event handler.
        printer.setConnectionListener(() -> {
            viewBluetooth.showToast("Printer is disconnected");
            // We are here because communication lost with the printer.
            // Wait for new connection so that user can select printer.
            viewBluetooth.getContext().runOnUiThread(() -> {
                if (!viewBluetooth.getContext().isFinishing()) {
                    waitForConnection();
                }
            });
        });

        // Register printer object.
        ImpressoraBluetooth.mPrinter = printer;
    }

    /**
     * Opens the device list for a result and, at the same time, starts a PrinterServer whose
     * callback closes that list, keeps the socket in mNetSocket and runs initPrinter on it. A
     * failed init calls this method again, so it keeps waiting until a printer initializes.
     */
    @Override
    public void waitForConnection() {
        // Show device list.
        viewBluetooth.getContext().startActivityForResult(new Intent(viewBluetooth.getContext(), DeviceListActivity.class), REQUEST_GET_DEVICE);

        // Start Printer server thread.
        try {
            mPrinterServer = new PrinterServer(socket -> {
                viewBluetooth.getContext().finishActivity(REQUEST_GET_DEVICE);

                // Register last incoming socket, closing the one it replaces.
                closeNetwork();
                mNetSocket = socket;
                try {
                    initPrinter(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    viewBluetooth.showToast("FAILED to initialize: " + e.getMessage());
                    // Failed to initialize print. Wait for new connection.
                    waitForConnection();
                }
            });
        } catch (IOException e) {
            // If the server cannot start, the device list is the only way left to pick a printer.
            e.printStackTrace();
        }
    }

    /**
     * Takes "host" or "host:port". For example, "host:9101" uses port 9101, while "host" or
     * "host:x" fall back to 9100. The work runs on a new thread, and the dialog is dismissed in
     * finally on every path.
     */
    @Override
    public void establishNetworkConnection(String address) {
        // This method is async so we have to close printer server in order to avoid
        // having accepted Sockets call initPrinter().
        closePrinterServer();

        // Show waiting dialog.
        ProgressDialog dialog = new ProgressDialog(viewBluetooth.getContext());
        dialog.setTitle(viewBluetooth.getContext().getString(R.string.carregando));
        dialog.setMessage(viewBluetooth.getContext().getString(R.string.conectando));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        closePrinterServer();

        // Create network info.
        final String addressEx = address;
        // Opening the socket blocks, so it runs off the UI thread.
        new Thread(() -> {
            try {
                final String[] addressParts = addressEx.split(":");
                int networkPort = DEFAULT_NETWORK_PORT;
                try {
                    if (addressParts.length > 1) {
                        networkPort = Integer.parseInt(addressParts[1]);
                    }
                } catch (NumberFormatException nfe) {
                    // Keep the default port.
                }

                Socket socket;
                try {
                    socket = new Socket(addressParts[0], networkPort);
                    // Keep-alive probes an idle link, and no-delay sends small command writes
                    // without Nagle buffering.
                    socket.setKeepAlive(true);
                    socket.setTcpNoDelay(true);
                } catch (IOException e) {
                    // A failed connect returns to waitForConnection, but a failed initPrinter
                    // below only shows a toast.
                    viewBluetooth.showToast("FAILED to connect: " + e.getMessage());
                    // Failed to connect. Wait for new connection.
                    waitForConnection();
                    return;
                }

                InputStream inputStream;
                OutputStream outputStream;
                try {
                    // Stored before the streams are fetched, so closeNetwork can still shut this
                    // socket if a later step fails.
                    mNetSocket = socket;
                    inputStream = socket.getInputStream();
                    outputStream = mNetSocket.getOutputStream();
                } catch (IOException e) {
                    viewBluetooth.showToast("FAILED to connect: " + e.getMessage());
                    // Failed to get stream. Wait for new connection.
                    waitForConnection();
                    return;
                }

                try {
                    initPrinter(inputStream, outputStream);
                } catch (IOException e) {
                    viewBluetooth.showToast("FAILED to initiallize: " + e.getMessage());
                    return;
                }
            } finally {
                // finally runs after each return above, so the dialog is always dismissed.
                dialog.dismiss();
            }
        }).start();
    }

    /**
     * The address is passed to getRemoteDevice, and the dialog is shown before the server is
     * closed.
     */
    @Override
    public void establishBluetoothConnection(String address) {
        // Show waiting dialog.
        ProgressDialog dialog = new ProgressDialog(viewBluetooth.getContext());
        dialog.setTitle(viewBluetooth.getContext().getString(R.string.carregando));
        dialog.setMessage(viewBluetooth.getContext().getString(R.string.conectando));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // This method is async so we have to close printer server in order to avoid
        // having accepted Sockets call initPrinter().
        closePrinterServer();

        // Create bluetooth info.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final String addressEx = address;

        new Thread(() -> {
            // Discovery is cancelled before connecting because an active scan slows down a
            // Bluetooth connection.
            adapter.cancelDiscovery();

            try {
                BluetoothDevice device = adapter.getRemoteDevice(addressEx);
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    // The socket is built by reflectively calling createRfcommSocket with channel
                    // 1, not by looking up a service record.
                    Method m = device.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                    BluetoothSocket socket = (BluetoothSocket) m.invoke(device, 1);
                    // The previous socket is closed, and this one stored before connecting, so a
                    // failed connect or init below can close it too.
                    closeBluetooth();
                    mBtSocket = socket;
                    socket.connect();

                    inputStream = socket.getInputStream();
                    outputStream = mBtSocket.getOutputStream();
                } catch (IOException e) {
                    closeBluetooth();
                    viewBluetooth.showToast("FAILED to connect: " + e.getMessage());
                    // Failed to connect. Wait for new connection.
                    waitForConnection();
                    return;
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    viewBluetooth.showToast("FAILED to connect: " + e.getMessage());
                    // No socket could be created. Wait for new connection.
                    waitForConnection();
                    return;
                }

                try {
                    initPrinter(inputStream, outputStream);
                    // A return inside try still runs finally, so the dialog closes on success too.
                    return;
                } catch (IOException e) {
                    closeBluetooth();
                    viewBluetooth.showToast("FAILED to initiallize: " + e.getMessage());
                    return;
                }
            } finally {
                dialog.dismiss();
            }
        }).start();
    }

    /**
     * Closes only the TCP socket in mNetSocket; mBtSocket is not touched.
     */
    @Override
    public void closeNetworkConnection() {
        // Close network socket.
        closeNetwork();
    }

    /**
     * Closes the TCP socket first and then the server. Both steps do nothing when nothing is open,
     * so repeated calls are harmless.
     */
    @Override
    public void closePrinterServer() {
        // Close network socket.
        closeNetworkConnection();
        // Close print server.
        closeServer();
    }

    /**
     * Reading and clearing the field under the lock means concurrent callers close a given server
     * only once; later calls find null.
     */
    private synchronized void closeServer() {
        PrinterServer printerServer = mPrinterServer;
        mPrinterServer = null;
        if (printerServer != null) {
            try {
                printerServer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shuts down both directions and then closes, even when a shutdown fails. Because the field
     * is cleared first, a second call finds null and returns.
     */
    private synchronized void closeNetwork() {
        Socket socket = mNetSocket;
        mNetSocket = null;
        if (socket != null) {
            try {
                socket.shutdownInput();
                socket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears mBtSocket under the lock and closes the socket it held, as closeNetwork does.
     */
    private synchronized void closeBluetooth() {
        BluetoothSocket socket = mBtSocket;
        mBtSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
