/*
 * Stand-in for a network receipt printer (a device): listens on a TCP port of this machine and
 * appends every byte it receives to a file. Run it with
 *   java -cp target/classes standin.NetworkPrinter <port> <file>
 * and type 127.0.0.1 and that port on the printer screen.
 */
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class NetworkPrinter implements AutoCloseable {

    private final ServerSocket server;
    private final File file;

    public NetworkPrinter(int port, File file) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.file = file;
        Thread thread = new Thread(this::accept, "network-printer");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> receive(socket), "network-printer-client").start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void receive(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                synchronized (this) {
                    try (OutputStream out = new FileOutputStream(file, true)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        try (NetworkPrinter printer = new NetworkPrinter(Integer.parseInt(args[0]), new File(args[1]))) {
            System.out.println("printer on 127.0.0.1:" + printer.getPort() + " writing to " + args[1]);
            Thread.currentThread().join();
        }
    }
}
