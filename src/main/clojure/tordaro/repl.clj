(ns tordaro.repl
  (:require clojure.main)
  (:gen-class))

(defn -main
  "Starts Clojure's runtime as its own launcher does, then hands args to clojure.main:
  none gives an interactive REPL on standard input and output."
  [& args]
  (clojure.lang.RT/init)
  (apply clojure.main/main args))
