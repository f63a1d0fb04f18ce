package br.com.brasalio.bluetooth;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Aguarda, numa porta TCP, que uma impressora de rede se conecte ao aparelho e entrega cada
 * socket aceito ao listener.
 */
public class PrinterServer {

    public static final int PORT = 9100;

    public interface PrinterServerListener {
        void onConnect(Socket socket);
    }

    private final ServerSocket serverSocket;

    public PrinterServer(PrinterServerListener listener) throws IOException {
        serverSocket = new ServerSocket(PORT);
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    listener.onConnect(serverSocket.accept());
                } catch (IOException e) {
                    // fechado por close()
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public void close() throws IOException {
        serverSocket.close();
    }
}
